/**
 * Debug console command that gives a player another car model, taking two 1-based IDs and
 * answering with one or two lines.
 */
public class ConsoleCommandChangePlayerCar implements ConsoleCommand {
	private final String name = "dbg_change_car";
	private final String syntax = "[PlayerID] [CarModelID]";
	private final String desc = "Change player's car model"; 

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getSyntax() {
		return syntax;
	}

	@Override
	public String getDescription() {
		return desc;
	}

	@Override
	public String[] run(String[] args) {
		String[] res = null;
		
		// IDs are typed 1-based and converted to 0-based indexes. A non-numeric ID is a syntax
		// error.
		if( args.length >= 3 && args[1].matches("-?[0-9]{1,9}") && args[2].matches("-?[0-9]{1,9}") ) {
			// Example: "dbg_change_car 2 1" gives player index 1 and model index 0; the nine-digit
			// limit in the regex keeps the parse within int.
			int player_no = new Integer(args[1])-1;
			int carmodel_no = new Integer(args[2])-1;
			CarModel new_carmodel;
			Player current_player;
			Car current_plcar;
			
			// The model is checked before the player, so with both wrong only the model error
			// shows; a typed 0 becomes -1 and fails here.
			if( ((carmodel_no >= 0) & (carmodel_no < CarModel.counts())) == false ) {
				res = new String[1];
				
				res[0]="Error : CarModelID out of range !";
				
				return res;
			}
			
			new_carmodel = CarModel.get(carmodel_no);

			if( ((player_no >= 0) & (player_no < Player.counts())) == false ) {
				res = new String[1];
				
				res[0]="Error : PlayerID out of range !";
				
				return res;
			}

			current_player = Player.get(player_no);
			current_plcar = current_player.getCurrentCar();
			
			current_plcar.replace(new_carmodel);
			
			res = new String[1];
			res[0]="Changing "+current_player.getName()+"'s car to : "+
			new_carmodel.team+" "+new_carmodel.name;
		} else {
			res = new String[2];

			res[0] = "dbg_change_car: syntax error !";
			res[1] = "Syntax : dbg_change_car [PlayerID] [CarModelID]";
		}
		return res;
	}
	
}

/**
 * Help command: with a name, it prints that command's description and syntax from
 * Console.avail_commands; with none, it lists every registered name under a heading.
 */
public class ConsoleCommandHelp implements ConsoleCommand {
	
	private final String name = "help";
	private final String syntax = "[command_name]";
	private final String desc = "Display help about a command"; 

	public String getName() {
		return name;
	}

	public String getSyntax() {
		return syntax;
	}

	public String getDescription() {
		return desc;
	}
	
	public String[] run(String[] args) {
		boolean notfound = true;
		ConsoleCommand current_cmd;
		String[] res = null;
		
		if( args.length >= 2 ) {
			
			for(int i=0; i< Console.avail_commands.size(); i++) {
				int j=0;
				current_cmd = Console.avail_commands.get(i);
				
				if( current_cmd.getName().equals(args[1]) ) {
					// If names repeat, a later match replaces the earlier one's lines.
					res = new String[3];
					res[j++] = "=== \""+current_cmd.getName()+"\" command help ===";
					res[j++] = "Description : "+current_cmd.getDescription();
					res[j++] = "Syntax : "+current_cmd.getName()+" "+current_cmd.getSyntax();
					notfound = false;
				}
			}
		
			// An unknown name gets the same reply as bad syntax.
			if( notfound ) {
				res = new String[2];
				int j=0;
				res[j++] = "help: syntax error !";
				res[j++] = "Syntax : help [command_name]";
			}
		} else {
			
			// One slot for the heading plus one per command; four commands give five lines.
			res = new String[ Console.avail_commands.size()+1 ];
			int j=0;
			res[j++] = "Available command :";
			for(int i=0; i< Console.avail_commands.size(); i++) {
				current_cmd = Console.avail_commands.get(i);
				res[j++] = current_cmd.getName();
			}

		}
		
		return res;
	}

}

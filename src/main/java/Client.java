public class Client {

	public static final String InfoVersion = "0.7"; // This client version
	
	public static boolean is_networked = false;
	public static ClientServerConnection client_svr;
	
	public static void main(String[] args) {

		String server_hostname = "localhost";
		int server_port = 6969;
		
		/* 
		 * Read the main arguments to check if the 
		 * client must connect on the network server,
		 * or by default, play on the same computer.
		 * 
		 */
		for ( int i = 0 ; i < args.length ; i++ ) {
			// Only the hostname comes from the arguments. "-server" needs a following value, and
			// the last one wins.
			if ( args[i].equals("-server") && i+1 < args.length ) {
				is_networked = true;
				server_hostname = args[i+1];
			}
		}		
		
		
		GeneralConfiguration.load(); // load main configuration file
		
		if ( GeneralConfiguration.debug ) {
			// display DEBUG data (sometime java vm specific information)
			System.out.println("############################################");
			System.out.println("# DEBUG                                    #");
			System.out.println("############################################");
			System.out.println("JVM Version : "+System.getProperty("java.specification.version"));
			System.out.println("Library Path : "+System.getProperty("java.library.path"));
			System.out.println("############################################");
		}

		ScreenManager.init();
		DisplayManager.init();
		
		/*
		 * If network game, establish the client request to the server.
		 */
		if ( is_networked ) {
			System.out.print("* Connecting to "+server_hostname+":"+server_port+" : ");
			client_svr = new ClientServerConnection(server_hostname,server_port);
			if ( client_svr.connect() ) {
				System.out.print("ok");
				client_svr.start();
			} else {
				System.out.println("sorry, unable to connected !");
				// On failure play continues locally. client_svr stays set but is never started, so
				// the close at the end only clears its flag.
				is_networked = false;
			}
		}
		
		/*
		 * Init the console object in the current system (global)
		 */
		Console.init();			
		
		// Must come before any Track is created, since blocks have to be loaded before level
		// loading.
		Block.loadAll( "data/blocks" ); // Load all blocks in system memory
		CarModel.loadAll( "data/cars" ); // Load all cars in system memory
				
		
		if ( GeneralConfiguration.debug ) {
			System.out.println("Available CarModels ("+CarModel.counts()+") are : ");
			for ( int i = 0 ; i < CarModel.counts() ; i++ ) {
				System.out.println( (i+1) + " : "+CarModel.get(i).team + " " +CarModel.get(i).name );
			}
		}
		
		IntroMenu mi = new IntroMenu(); mi.show();		
		MainMenu mm = new MainMenu(); mm.show();
		
		LocalPlayer player_one = new LocalPlayer();
		player_one.setDisplayManager( DisplayManager.get(1) ); // Give player #1 its own screen
		
		SelectCarMenu m = new SelectCarMenu(player_one); m.show(); // Select car menu
		
		if ( m.car_selected ) {
			player_one.addCar( m.current_car );	 // add the selected car (by the m.current_car var)
		} else {
			// get(0) here and get(1) below need at least two loaded models, and which car each is
			// depends on directory listing order.
			player_one.addCar( new Car( CarModel.get(0) ) ); // add 0-th car
		}
		
		LocalPlayer player_two = new LocalPlayer();
		player_two.setDisplayManager( DisplayManager.get(2) ); // Give player #2 its own screen
		player_two.addCar( new Car( CarModel.get(1) ) ); // Add 1-th car
		player_two.setKeyBrake(0);
		player_two.setKeyAccelerate(0);
		player_two.setKeyLeft(0);
		player_two.setKeyRight(0);
		player_two.name = "Player 2";
		
		Player.add(player_one);
		Player.add(player_two);
		
		
		if ( GeneralConfiguration.debug ) {
			System.out.println("Available Players ("+Player.counts()+") are : ");
			for ( int i = 0 ; i < Player.counts() ; i++ ) {
				Player current_player = Player.get(i);
				System.out.println( (i+1) + " : "+ current_player.getName() + " (" + current_player.getType() + ")");
			}
		}
		
		Game game = new Game();
		// Only player one joins the game; player two is only registered through Player.add.
		game.addPlayer(player_one);
		
		game.addTrack( new Track( "data/tracks/alpha.dat" ) );
		
		game.start();
		
		if ( client_svr != null ) { // stop the network thread
			// close only ends the reader loop; that thread closes the socket itself.
			client_svr.close();
		}		
	}

}

/*
 * Runs one race of the given players on a track, with run() doing the work on the calling thread.
 * It puts every car on the start point, opens fonts only when a screen exists, and, if the client
 * is networked, waits with a spinner until another thread sets is_running. It then starts a
 * RaceBackgroundThread, which moves cars while is_running holds, and loops drawing each local
 * player's view, pacing frames, checking for the end and handling one input event per pass. The
 * is_running flag is the shared stop signal for both threads, and the race always ends by exiting
 * the JVM.
 */
import java.util.Vector;

import sdljava.SDLException;
import sdljava.event.SDLEvent;
import sdljava.event.SDLKey;
import sdljava.event.SDLKeyboardEvent;
import sdljava.ttf.SDLTTF;
import sdljava.ttf.SDLTrueTypeFont;
import sdljava.video.SDLColor;
import sdljava.video.SDLRect;
import sdljava.video.SDLSurface;

/**
 * Handles real-time Race (graphical data, etc...)
 *
 */
public class Race{
	static final boolean
		/**
		 * Flag for testing purpose
		 */
		DEBUG_RACE_COUNTDOWN = false,
		
		/**
		 * Debug flag for infobar display
		 */
		DEBUG_DISPLAY_INFOBAR = true;
	
	/**
	 * Counts frames drawn in the main loop; divided by t_elapsed minus t_interrupt it gives the
	 * FPS shown in the info bar and printed at the end.
	 */
	private long frames = 0;

	/**
	 * All times are System.currentTimeMillis values; t_start is set once when the main loop
	 * begins, and t_elapsed is measured from it.
	 */
	private long t_start=0;
	/**
	 * End of the previous frame's pacing; it is still 0 on the first frame, so the first t_frame
	 * is huge and skips the pacing wait.
	 */
	private long t_prec=0;
	private long t_frame=0;
	private long t_now=0;
	private long t_elapsed=0;
	/**
	 * Accumulates the time spent after pacing in each frame (the end-of-race check), which is
	 * subtracted from t_elapsed when computing FPS.
	 */
	private long t_interrupt=0;

	/**
	 * Stays null when the screen is not initialized; displayInfoBar and the waiting screen check
	 * for this before drawing.
	 */
	private SDLTrueTypeFont font;
	private SDLTrueTypeFont font_big;
	
	
	
	/**
	 * Public and read by the background thread, which loops only while this is true. Volatile, since
	 * the network thread sets it during the synchronizing wait.
	 */
	public volatile boolean is_running=false;
	
	/**
	 * Current track
	 */
	public Track current_track;
	
	/**
	 * Contains all the (local or networked or computer) players involved in the race
	 */
	public Vector<Player> players_in_race;
	
	/**
	 * Contains local players only
	 */
	public Vector<LocalPlayer> localplayers_in_race;
	
	/**
	 * Keeps the given vector itself as players_in_race. Any player whose isLocal returns true must
	 * really be a LocalPlayer, or the cast below throws ClassCastException.
	 */
	public Race(Track track, Vector<Player> pl){
		//Environment
		current_track=track;
		
		//Players
		players_in_race = pl;
		localplayers_in_race=new Vector<LocalPlayer>();
		for(int i=0; i<pl.size(); i++){
			if(pl.get(i).isLocal())
				localplayers_in_race.add( (LocalPlayer) pl.get(i) );
		}
	}
	
	
	/**
	 * Displays the information bar on screen
	 *
	 * @param current_player player whose information is displayed
	 * @throws SDLException
	 */
	private void displayInfoBar(Player current_player) throws SDLException{
		// Throws if the player owns no car, since the current index defaults to 0.
		Car current_car = current_player.getCurrentCar();

		if(DEBUG_DISPLAY_INFOBAR) {
			if( font != null) {
				SDLSurface
					txt_playername = font.renderTextBlended(
							current_player.getName(), new SDLColor(255, 255, 255)
					);
				SDLSurface txt_elapsed = font.renderTextBlended(
					"Elapsed Time : " + CodingTools.convertTime(t_elapsed),
					new SDLColor(255, 255, 255)
				);
				// Example: 600 frames over 10000 ms elapsed with 0 ms interrupt gives
				// 600*1000/10000 = 60.
				SDLSurface txt_fps = font.renderTextBlended(
					"FPS : " + (int)((double)frames*1000/(double)(t_elapsed-t_interrupt)),
					new SDLColor(255, 255, 255)
				);
				// Shows pixel coordinates of the car's center followed, in brackets, by the track
				// block indices the track derives from each coordinate.
				SDLSurface txt_position = font.renderTextBlended(
					"Position : " + current_car.getCenteredPositionX() +
					"," + current_car.getCenteredPositionY() +
					" [" + current_track.AbsolutePosition_2_BlockIndex(current_car.getCenteredPositionX()) +
					"," + current_track.AbsolutePosition_2_BlockIndex(current_car.getCenteredPositionY()) +
					"]" ,new SDLColor(255, 255, 255)
				);
				SDLSurface txt_laps = font.renderTextBlended( 
						"Lap : " + current_car.getCurrentLap() +"/" + current_track.getLapCount(),
						new SDLColor(255, 255, 255)
					);
				// The left column steps 10 px per row from y=5; the lap counter is right-aligned
				// with a 10 px margin, so with an 800 px screen and a 60 px text it starts at
				// x=730.
				txt_playername.blitSurface(ScreenManager.screen, new SDLRect(10, 5));
				txt_elapsed.blitSurface(ScreenManager.screen, new SDLRect(10, 15));
				txt_fps.blitSurface(ScreenManager.screen, new SDLRect(10, 25));
				txt_position.blitSurface(ScreenManager.screen, new SDLRect(10, 35));
				txt_laps.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX() - txt_laps.getWidth() - 10, 5));
				// The surfaces are rendered anew on every call, so each one is freed right after
				// blitting.
				txt_playername.freeSurface();
				txt_elapsed.freeSurface();
				txt_fps.freeSurface();
				txt_position.freeSurface();
				txt_laps.freeSurface();
				//Check point :
				if (current_car.getLastCheckPointChrono() != 0){
					SDLSurface txt_checkpoint = null;

					// A last checkpoint time equal to the current lap's time means the start line
					// was just crossed; with 3 laps and current lap 1 this shows "2 laps left !"
					// for 2 seconds.
					if(t_now - current_car.getLastCheckPointChrono() < 2000 &&
							current_car.getLastCheckPointChrono() ==
								current_car.getLapChrono( current_car.getCurrentLap() ) ) {
						txt_checkpoint = font_big.renderTextBlended(
								current_track.getLapCount()-current_car.getCurrentLap()+" laps left !", 
								new SDLColor(255, 255, 255)
						);
					}
					
					// The later checks reassign txt_checkpoint, so when several match, the last
					// one wins: Check Point, then Final Lap, then Finish, then the laps-left text.
					if((t_now - current_car.getLastCheckPointChrono()) < 2500 &&
							current_car.getCurrentLap() == current_track.getLapCount() )
						txt_checkpoint = font_big.renderTextBlended( "Finish",
							new SDLColor(255, 255, 255)
						);

					if((t_now - current_car.getLastCheckPointChrono() < 2500) &&
						current_car.getCurrentLap()==(current_track.getLapCount()-1) )
						txt_checkpoint = font_big.renderTextBlended( "Final Lap",
							new SDLColor(255, 255, 255)
						);
					
					// A time that differs from the lap time means an intermediate checkpoint was
					// passed; it is announced for 1.2 seconds.
					if(((t_now - current_car.getLastCheckPointChrono()) < 1200) &&
							current_car.getLastCheckPointChrono()!=
							current_car.getLapChrono(current_car.getCurrentLap()) )
						txt_checkpoint = font_big.renderTextBlended( "Check Point",
							new SDLColor(255, 255, 255)
						);
					
					if (txt_checkpoint != null){
						// Centered horizontally at y=100: a 200 px banner on an 800 px screen
						// starts at x=400-100=300.
						txt_checkpoint.blitSurface(ScreenManager.screen, new SDLRect((ScreenManager.getResX() / 2) - (txt_checkpoint.getWidth() / 2), 100));
						txt_checkpoint.freeSurface();
					}

				}
			}
		}
	}




	/**
	 * Takes at most one queued event per call without blocking; the main loop calls it once per
	 * pass, so input is read one event per frame.
	 */
	public void handleLocalEvents(){
		try{
			SDLEvent event = SDLEvent.pollEvent();
			if(event != null){
				switch(event.getType()){
					//Key Pressed
					case SDLEvent.SDL_KEYDOWN:
						if( event instanceof SDLKeyboardEvent ){
							SDLKeyboardEvent keyboardEvent = (SDLKeyboardEvent)event;
							
							// Every controllable local player whose bound key matches reacts, so a
							// shared key drives several cars. For example, acceleration 50 gives a
							// speed modifier of 0.5, and rotation 100 gives an angle modifier of
							// 4.0 to the left or -4.0 to the right.
							for (int localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
								LocalPlayer current_player=localplayers_in_race.get(localplayer_no);
								Car current_car=current_player.getCurrentCar();
								//only affects controllable players
								if ( current_player.is_controlable){
									if(keyboardEvent.getSym() == current_player.getKeyAccelerate())
										current_car.setSpeedModifier(current_car.model.acceleration/100.);
									if(keyboardEvent.getSym() == current_player.getKeyBrake())
										current_car.setSpeedModifier(-current_car.model.brake/100.);
									if(keyboardEvent.getSym() == current_player.getKeyLeft())
										current_car.setAngleModifier(current_car.model.rotation/25.);
									if(keyboardEvent.getSym() == current_player.getKeyRight())
										current_car.setAngleModifier(-current_car.model.rotation/25.);
								}
							}
							
							//general keys
							switch (keyboardEvent.getSym()){
								case SDLKey.SDLK_ESCAPE:
									// Clearing the flag ends the main loop at its next check and
									// stops the background thread's loop.
									is_running = false;
									break;
								case SDLKey.SDLK_f:
									ScreenManager.ToggleFullScreen();
									break;
								case 282: //F1
									Console.setVisible();
									break;
							}
							
						}
						break;
					//Key Released
					case SDLEvent.SDL_KEYUP:
						if( event instanceof SDLKeyboardEvent ){
							SDLKeyboardEvent keyboardEvent = (SDLKeyboardEvent)event;

							// Releasing either speed key zeroes the whole speed modifier, even if
							// the other key is still held; the same holds for the two steering
							// keys.
							for (int localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
								LocalPlayer current_player=localplayers_in_race.get(localplayer_no);
								Car current_car=current_player.getCurrentCar();
								//only affects controllable players
								if ( current_player.is_controlable){
									if(keyboardEvent.getSym() == current_player.getKeyAccelerate())
										current_car.setSpeedModifier(0);
									if(keyboardEvent.getSym() == current_player.getKeyBrake())
										current_car.setSpeedModifier(0);
									if(keyboardEvent.getSym() == current_player.getKeyLeft())
										current_car.setAngleModifier(0);
									if(keyboardEvent.getSym() == current_player.getKeyRight())
										current_car.setAngleModifier(0);
								} else {
									// Cars of local players that cannot be controlled lose both
									// modifiers on any key release.
									current_car.setSpeedModifier(0);
									current_car.setAngleModifier(0);
								}
							}
						}
						break;
						
					//////////////////////////////////////////////////////////////////////
					// C L O S E ////////////////////////////////////////////////////////
					case SDLEvent.SDL_QUIT:
						is_running = false;
						// Terminates the JVM at once, so nothing after this in run() executes.
						System.exit(0);
						break;
				}
			}
		}catch(SDLException e){ e.printStackTrace(); }			
	}


	
	/**
	 * Draws each local player's view (track centered on the car, car at the screen center, info
	 * bar) without updating the screen; the waiting loop calls this before adding its spinner.
	 */
	public void prepare_display () throws SDLException {
		for (int localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
			LocalPlayer current_player=localplayers_in_race.get(localplayer_no);
			Car current_car=current_player.getCurrentCar();
			current_track.display(current_car.getCenteredPositionX(), current_car.getCenteredPositionY(), 1);
			current_car.display(ScreenManager.getResX() / 2, ScreenManager.getResY() / 2);
			displayInfoBar(current_player);
		}
	}
	

	public void run(){
		// Resets every player's car, not only the local ones, to the track start and prepares it
		// with the track's lap and checkpoint counts.
		for(int player_no=0; player_no<players_in_race.size(); player_no++){
			Player current_player=players_in_race.get(player_no);
			Car current_car=current_player.getCurrentCar();
			current_car.setAbsolutePosition(current_track.getStartPointX(), current_track.getStartPointY());
			current_car.setAngle(current_track.getStartDirection());
			current_car.prepare4race(current_track.getLapCount(), current_track.getCheckPointCount());
		}
		
		try{
			font_big = font = null;
			if(ScreenManager.isInitialized()){
				font =
					SDLTTF.openFont("data/fonts/ttf/arial.ttf", 12);
				font_big =
					SDLTTF.openFont("data/fonts/ttf/unlearne.ttf", 72);
			}
			//Send player readiness to server :
			if(!Client.is_networked)
				is_running=true;//Nothing to do, so no need to wait
			else{
				// When networked, the loop below holds until is_running is set elsewhere after
				// ready2go is sent.
				is_running=false;
				//sending signal
				Client.client_svr.ready2go();
			}
			
			// Indexes the spinner frames through progress % 4.
			int progress = 0;
			// Without a screen there are no fonts, so nothing is drawn while waiting.
			SDLSurface txt_waiting = (font_big == null) ? null : font_big.renderTextBlended(
					"Synchronizing .", new SDLColor(255, 255, 255)
				);
			// The position is computed once from the first text's size and reused for every
			// spinner frame, so each frame is anchored at the same top-left corner.
			SDLRect pos = (txt_waiting == null) ? null : new SDLRect(
					ScreenManager.getResX() / 2 - txt_waiting.getWidth() /2 , 
					ScreenManager.getResY() / 2 - txt_waiting.getHeight() /2);
			if( txt_waiting != null) txt_waiting.freeSurface();
			
			while(is_running == false ){
				// Without a screen, the loop only re-checks is_running and draws nothing.
				if(!ScreenManager.isInitialized()) continue;
				prepare_display();
				
				//waiting screen :
				switch(progress % 4){
				case 0:
					txt_waiting = font_big.renderTextBlended("Synchronizing -", 
							new SDLColor(255, 255, 255)); break;
				case 1:
					txt_waiting = font_big.renderTextBlended("Synchronizing /",  
							new SDLColor(255, 255, 255)); break;
				case 2:
					txt_waiting = font_big.renderTextBlended("Synchronizing |",  
							new SDLColor(255, 255, 255)); break;
				case 3:
					txt_waiting = font_big.renderTextBlended("Synchronizing \\",  
							new SDLColor(255, 255, 255)); break;
				default:
					txt_waiting = font_big.renderTextBlended("Synchronizing...", 
						new SDLColor(255, 255, 255));break;
				}
				if( txt_waiting != null) {
					txt_waiting.blitSurface(ScreenManager.screen, pos);
					txt_waiting.freeSurface();
				}
				// Without arguments this refreshes the whole screen.
				ScreenManager.screen.updateRect();
				progress++;
			}
			
			//Race Controller thread init :
			RaceBackgroundThread rc=new RaceBackgroundThread(this);
			// Started once the waiting loop is over, since its loop runs only while is_running is
			// true.
			rc.start();
			
			// All vehicules are ready, so we can start :
			for (int localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
				LocalPlayer current_player=localplayers_in_race.get(localplayer_no);
				// Control is granted only now, so the cars' modifiers stay at rest until the
				// background thread is already moving them.
				current_player.is_controlable = true;
			}
			
			t_start=System.currentTimeMillis();
			// Main loop
			while(is_running) {
		
			int localplayer_no=0;
		
			// While the console is shown, frames are neither drawn nor counted, and the timing
			// fields are not updated.
			if(ScreenManager.isInitialized() && !(Console.isVisible())) {
						
						frames++;
						
			for (localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
				LocalPlayer current_player=localplayers_in_race.get(localplayer_no);
				Car current_car=current_player.getCurrentCar();
				current_track.display(current_car.getCenteredPositionX(), current_car.getCenteredPositionY(), 1);
				current_car.display(ScreenManager.getResX() / 2, ScreenManager.getResY() / 2);
				displayInfoBar(current_player);
			}
			
			// t_elapsed is still the value from the previous pass, so "Go !" stays for about the
			// first second after t_start.
			if(t_elapsed<1000){
				SDLSurface txt_countdown;
					txt_countdown = font_big.renderTextBlended("Go !", new SDLColor(255, 255, 255));
				if( txt_countdown != null) {
					txt_countdown.blitSurface(ScreenManager.screen, 
							new SDLRect(
								(ScreenManager.getResX() / 2) - (txt_countdown.getWidth() / 2),
								(ScreenManager.getResY() / 2) - (txt_countdown.getHeight() / 2)
							)
					);
					txt_countdown.freeSurface();
				}
			}

		
			ScreenManager.screen.updateRect(Console.getUpdateRect());
			
			/*Fps control part 1*/
			t_now = System.currentTimeMillis();
			t_frame = t_now-t_prec;
			t_elapsed = t_now-t_start;
			// Integer division gives the budget per frame: a framerate of 50 means 1000/50 = 20
			// ms.
			if( GeneralConfiguration.debug && GeneralConfiguration.framerate>0)
				if( t_frame > 1000/GeneralConfiguration.framerate )
					System.out.println("Warning framerate not respected ! ("+t_frame+" ms)");
			
			//Fps control part 2
			if( (GeneralConfiguration.framerate != 0) &&
				(t_frame < (1000/GeneralConfiguration.framerate)) )
				while (t_frame < (1000/GeneralConfiguration.framerate) ){
					// Waits actively until the budget has passed since t_prec: a 12 ms frame with
					// a 20 ms budget waits about 8 ms. A framerate of 0 skips this and avoids the
					// division.
					t_frame = System.currentTimeMillis() - t_prec;
				}
			t_prec = System.currentTimeMillis();
			
			//End Race Check
			boolean all_finished = true;
			for(localplayer_no=0; localplayer_no<localplayers_in_race.size(); localplayer_no++){
				LocalPlayer current_player = localplayers_in_race.get(localplayer_no);
				Car current_car = current_player.getCurrentCar();
				// A local player counts as finished only on the last lap and after 2500 ms since
				// the last checkpoint, the same time the Finish banner is shown. With no local
				// players, all_finished stays true and the race ends after the first frame.
				if( ((t_now-current_car.getLastCheckPointChrono())<2500) ||
						(current_car.getCurrentLap()!=current_track.getLapCount()))
					all_finished=false;
			}
			if(all_finished)//Each local player has finished the last lap
				is_running = false;
			
				t_interrupt += System.currentTimeMillis() - t_prec;
		
		}
		
		//Here goes continuous events (e.g. keyboard events)
			if(localplayers_in_race.size()>0 && !(Console.isVisible()) )
				handleLocalEvents();
			
		}//while end
		// Reports the average frame rate over the race, leaving out the accumulated interrupt
		// time, then terminates the JVM, so run() never returns normally.
		System.out.println((1000 * (double)frames / (double)(t_elapsed-t_interrupt)) + " frames per second\n");
		System.exit(0);
        //Catch SDL Exceptions
		} catch ( Exception e) {
			e.printStackTrace();
			// Ends the race, so its background thread stops too.
			is_running = false;
		}
		
	}//run end



	
}

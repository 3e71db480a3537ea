/**
 * Moves cars on a fixed step of about 25 ms plus the step's own time, apart from the drawing loop.
 */
public class RaceBackgroundThread extends Thread {
	/**
	 * Delay between two action() calls. In milliseconds.
	 */
	static final long t_race_freq = 25;
	
	/**
	 * Related Race
	 */
	Race related_race;
	
	/**
	 * Stop switch
	 */
	public volatile boolean stop;

	/**
	 * @param r Related race
	 */
	public RaceBackgroundThread(Race r) {
		related_race=r;
	}

	/**
	 * Does the actual processing work : moves the cars and updates checkpoints and laps
	 */
	public void action() {
		for(int player_no=0; player_no<related_race.players_in_race.size(); player_no++){
			Player current_player=related_race.players_in_race.get(player_no);
			Car current_car=current_player.getCurrentCar();
			current_car.calculateNewPosition();
			int car_checkpoint_no = related_race.current_track.CheckPoint(
					current_car.getCenteredPositionX(),current_car.getCenteredPositionY());
			// A checkpoint is stamped only on its first passage; 0 means not yet reached.
			if( car_checkpoint_no >0 && 
					current_car.getCheckPointChrono(car_checkpoint_no)==0)
				current_car.setCheckPointChrono(car_checkpoint_no);
			
			
			
			//we passed -> starting line and we passed all checkpoint before
			if (car_checkpoint_no == 0) {
				boolean allPassed = true;
				// Checkpoint 0 is the start line. Checkpoints 1 to count-1 must all be stamped, so
				// with a count of 1 every start-line hit adds a lap.
				for (int i = 1; i < related_race.current_track.getCheckPointCount(); i++) {
					if (current_car.getCheckPointChrono(i) == 0)
						allPassed = false;
				}
				if (allPassed){
					current_car.setCurrentLap(current_car.getCurrentLap()+1);

					current_car.setCheckPointChrono(car_checkpoint_no);
				}
			}
			
		}//end for
		
	}//end method action

	/**
	 * Calls action() periodically while the race is running
	 */
	public void run(){
		// Checked only between steps; setting stop or ending the race halts within one step.
		stop = false;
		while (!stop && related_race.is_running){
			try {
				action();
				Thread.sleep(t_race_freq);
			} catch (InterruptedException e) {e.printStackTrace();}
		}//while
	}//end method run
}//end class RaceBackgroundThread

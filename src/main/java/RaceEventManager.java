import java.util.TimerTask;

/**
 * Runs the same per-step update as RaceBackgroundThread.action(), scheduled as a TimerTask.
 */
public class RaceEventManager extends TimerTask {

	/**
	 * Related Race
	 */
	Race related_race;
	
	/**
	 * Stop switch
	 */
	public boolean stop;

	/**
	 * @param r Related race
	 */
	public RaceEventManager(Race r) {
		related_race=r;
	}


	/**
	 * Moves the cars and updates checkpoints and laps. Overidden from parent
	 */
	public void run(){
			for(int player_no=0; player_no<related_race.players_in_race.size(); player_no++){
				Player current_player=related_race.players_in_race.get(player_no);
				Car current_car=current_player.getCurrentCar();
				current_car.calculateNewPosition();
				int car_checkpoint_no = related_race.current_track.CheckPoint(
						current_car.getCenteredPositionX(),current_car.getCenteredPositionY());
				if( car_checkpoint_no >0 && 
						current_car.getCheckPointChrono(car_checkpoint_no)==0)
					current_car.setCheckPointChrono(car_checkpoint_no);
				
				
				
				//we passed -> starting line and we passed all checkpoint before
				if (car_checkpoint_no == 0) {
					boolean allPassed = true;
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
	}//end method run
}//end class RaceEventManager

import sdljava.SDLException;
import sdljava.video.SDLRect;
import sdljava.video.SDLSurface;

import sdljavax.gfx.SDLGfx;

/**
 * This class is able to interact with a Track like a regular Item <br>
 * and get / manage all position (x, y, speed) informations on the Track <br><br>
 * Predefine, it's link to a CarModel. 
 */
public class Car extends GameGUIObject {

	private static final long serialVersionUID = -2803363743253845341L;
	
	public CarModel model;

	public Player owned_by; // contain information about the player that drive this car
	
	// Acceleration now or not !
	protected double speed_modifier; // added to the current car's speed on each new position
	protected double angle_modifier; // modificate the current car's angle by 1/200, add it as variable speed modifier
	
	// Variable to register the number of lap / time of the players
	private int current_lap;
	/**
	 * Both chrono arrays are null until prepare4race sizes them, and indexes must stay below
	 * lap_count and checkpoint_counter.
	 */
	private long[] checkpoint_chrono; // this variable always contain the time when he pass on a checkpoint <b>on the current lap</b>
	private long[] lap_chrono; // contain the moment each lap (from lap #1) was reached
	
	/**
	 * Generate the next position of the car from its speed and angle modifiers
	 */
	@Override
	public void calculateNewPosition() {
		
		// If the speed didn't reach the maximim speed, accelerate
		if ( ( this.current_speed > -model.max_speed/5 || this.speed_modifier > 0 ) && ( this.current_speed < model.max_speed || this.speed_modifier < 0 ) ) {
			// Runs while speed is strictly between -max_speed/5 and max_speed (integer division:
			// -10 for max_speed 50). At or past a limit only a modifier that leads back inside
			// has an effect this step.
			this.current_speed = (float) (this.current_speed + this.speed_modifier) ;
		}
		
		// When speed_modifier is 0 and speed is positif the car are slow down.
		if ( this.speed_modifier == 0 && this.current_speed > 0 ) {
			// With brake 50 each idle step removes 2.5, and a speed below that step is set to 0.
			if ( this.current_speed - model.brake/20.0 < 0 && this.current_speed > 0 ) { 
				this.current_speed = 0;
			} else {
				this.current_speed = (float) (this.current_speed - model.brake/20.0);
			}
		}
		// When speed_modifier is 0 and speed is negatif the car are slow down.
		if ( this.speed_modifier == 0 && this.current_speed < 0 ) {
			// This test comes after the braking above, so a step that drives speed negative also
			// gets +acceleration/200 in the same call.
			this.current_speed = (float) (this.current_speed + model.acceleration/200.0);
		}
		
		// Apply an angle when the angle_modifier is set
		
		//  current_speed + 150 to always make turn the car even of the car speed factor equal 0.0
		this.current_angle += (this.angle_modifier * (150 + this.current_speed) )/200;
		
		// move the car in the direction given by the angle and the current speed.
	    this.absolute_position_x += Math.sin(Math.toRadians(this.current_angle))*this.current_speed / 4 ;
	    // Angle 0 moves along +y and angle 90 along +x, at a quarter of the speed per step: angle
	    // 90 with speed 40 gives x += 10.
	    this.absolute_position_y += Math.cos(Math.toRadians(this.current_angle))*this.current_speed / 4 ;
		
	}

	/**
	 * Set the chrono for the checkpoint
	 * @param checkpoint_no
	 */
	public void setCheckPointChrono( int checkpoint_no ) {
		checkpoint_chrono[checkpoint_no] = System.currentTimeMillis();
	}
	
	/**
	 * Return the time recorded at a specific checkpoint
	 * @param checkpoint_no
	 */
	public long getCheckPointChrono ( int checkpoint_no ) {
		return checkpoint_chrono[checkpoint_no];
	}
	
	/**
	 * Last checkpoint touched by the car
	 * @return the latest recorded checkpoint time
	 */
	public long getLastCheckPointChrono() {
		
		// Times come from currentTimeMillis, so the largest is the latest; 0 means no checkpoint
		// was recorded this lap.
		long last_check = 0;
		
		for ( int checkpoint_no = 0 ; checkpoint_no < checkpoint_chrono.length ; checkpoint_no++ ) {
			if ( last_check < checkpoint_chrono[checkpoint_no] )
				last_check = checkpoint_chrono[checkpoint_no];
		}
		
		return last_check;
	}
	
	
	
	/**
	 * 
	 * @return 0 for the lap #0
	 */
	public long getLapChrono ( int lap ) {
		// Laps are 1-based, so lap n reads lap_chrono[n-1] and lap may not exceed lap_count.
		if ( lap != 0)
			return lap_chrono[lap-1];
		else
			return 0;
	}
	
	public void setCurrentLap( int lap ) {
		current_lap = lap;		
		if ( lap != 0 ) {
			lap_chrono[lap-1] = System.currentTimeMillis();
		}
		// Starts at 1, so checkpoint 0 keeps its time across laps while the others are cleared for
		// the new lap.
		for ( int i = 1 ; i < checkpoint_chrono.length ; i++ )
			checkpoint_chrono[i] = 0;
	}
	
	public int getCurrentLap() {
		return current_lap;
	}
	
	/**
	 * Reset the lap and checkpoint chronos of this car, call just before the start of the race
	 */
	public void prepare4race( int lap_count , int checkpoint_counter ) {
		
		// New arrays already hold zeros; the loops only repeat that.
		lap_chrono = new long[lap_count];
		for ( int i = 0 ; i < lap_count ; i++ ) {
			lap_chrono[i] = 0;
		}
		
		checkpoint_chrono = new long[checkpoint_counter];
		for ( int i = 0 ; i < checkpoint_counter ; i++ ) {
			checkpoint_chrono[i] = 0;
		}

	}
	
	public void setSpeedModifier( double new_acceleration ) {
		
		this.speed_modifier = new_acceleration;
		
	}
	
	public void setAngleModifier( double new_angle_factor ) {
		
		this.angle_modifier = new_angle_factor ;
		
	}
	
	public Car( CarModel mod ) {
		this.model = mod;
	}
	
	public void replace( CarModel mod ) {
		this.model = mod;
	}
	
	/**
	 * Display a car at a specific spot (center the car on this pos)
	 * @param x
	 * @param y
	 * @throws SDLException
	 */
	public void display( int x, int y ) throws SDLException {

		
		// rotozoom builds a new, larger bounding surface on each call, so centring uses the
		// rotated size, and it is freed once drawn. Java's % keeps the sign, so a negative angle
		// stays negative.
		SDLSurface car = SDLGfx.rotozoomSurface(model.getVisibleSurface(), current_angle%360 , 1.0 , true);		
		car.blitSurface(ScreenManager.screen, new SDLRect( x - car.getWidth()/2, y - car.getHeight()/2 ) );
		car.freeSurface();
		
	}
	
	public void display( int x, int y, double zoom ) throws SDLException {

		
		SDLSurface car = SDLGfx.rotozoomSurface(model.getVisibleSurface(), current_angle%360 , zoom , true);		
		car.blitSurface(ScreenManager.screen, new SDLRect( x - car.getWidth()/2, y - car.getHeight()/2 ) );
		car.freeSurface();
		
	}

	public void display( DisplayManager dm, int x, int y ) throws SDLException {
				
		SDLSurface car = SDLGfx.rotozoomSurface(model.getVisibleSurface(), current_angle%360 , 1.0 , true);		
		// Adds the viewport's physical offset, so x and y are relative to that DisplayManager's
		// area.
		car.blitSurface(ScreenManager.screen, new SDLRect( dm.getPhysicalXOffset()+x - car.getWidth()/2, dm.getPhysicalYOffset()+y - car.getHeight()/2 ) );
		car.freeSurface();
		
	}
	
	public SDLSurface getSurface() throws SDLException {
		
		SDLSurface car = SDLGfx.rotozoomSurface(model.getVisibleSurface(), current_angle%360 , 1.0 , true);
		return car;
		
	}

	public Player getOwned_by() {
		return owned_by;
	}

	public void setOwned_by(Player owned_by) {
		this.owned_by = owned_by;
	}
	
}

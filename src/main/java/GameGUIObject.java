import java.io.Serializable;

/**
 * Something that moves on the track : a position in pixels, a speed and an angle (in degrees). <br>
 * It has no size of its own, so its centered position is its absolute position.
 */
public abstract class GameGUIObject implements Serializable {

	protected float current_speed;
	protected double current_angle;
	protected double absolute_position_x;
	protected double absolute_position_y;

	/**
	 * Generate the next position of the object
	 */
	public abstract void calculateNewPosition();

	public void setAbsolutePosition( double x, double y ) {
		absolute_position_x = x;
		absolute_position_y = y;
	}

	public void setAngle( double angle ) {
		current_angle = angle;
	}

	public int getCenteredPositionX() {
		return (int) absolute_position_x;
	}

	public int getCenteredPositionY() {
		return (int) absolute_position_y;
	}

}

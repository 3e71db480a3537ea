/**
 * A checkpoint of a Track, in block coordinates.
 */
public class CheckPoint {

	private int x;
	private int y;

	public CheckPoint( int x, int y ) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

}

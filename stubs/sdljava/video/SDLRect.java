// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.video;

public class SDLRect {

	public int x;
	public int y;
	public int width;
	public int height;

	public SDLRect( int x, int y ) {
		this(x, y, 0, 0);
	}

	public SDLRect( int x, int y, int width, int height ) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}

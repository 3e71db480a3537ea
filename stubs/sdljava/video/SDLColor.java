// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.video;

import java.awt.Color;

public class SDLColor extends Color {

	private static final long serialVersionUID = 1L;

	public SDLColor( int r, int g, int b ) {
		super(r, g, b);
	}

}

// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava;

import java.awt.GraphicsEnvironment;

public class SDLMain {

	/**
	 * Starts the subsystems given by flags. Fails when there is no display to draw on.
	 */
	public static void init( long flags ) throws SDLException {
		if ( GraphicsEnvironment.isHeadless() ) {
			throw new SDLException("No available video device");
		}
	}

}

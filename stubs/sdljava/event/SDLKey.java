// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.event;

/**
 * SDL 1.2 key numbers
 */
public class SDLKey {

	public static final int SDLK_RETURN = 13;
	public static final int SDLK_ESCAPE = 27;
	public static final int SDLK_f = 102;
	public static final int SDLK_RIGHT = 275;
	public static final int SDLK_LEFT = 276;

}

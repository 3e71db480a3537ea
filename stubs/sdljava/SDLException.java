// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava;

/**
 * Raised when an SDL call fails.
 */
public class SDLException extends Exception {

	private static final long serialVersionUID = 1L;

	public SDLException( String message ) {
		super(message);
	}

}

// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.event;

public class SDLKeyboardEvent extends SDLEvent {

	private int sym;
	private int unicode;

	SDLKeyboardEvent( int type, int sym, int unicode ) {
		super(type);
		this.sym = sym;
		this.unicode = unicode;
	}

	public int getSym() {
		return sym;
	}

	/**
	 * @return the typed character, or 0 while unicode translation is off
	 */
	public int getUnicode() {
		return unicode;
	}

}

// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.event;

import java.awt.Frame;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import sdljava.SDLException;

/**
 * The window's keys and its closing are queued here, and read one at a time by pollEvent.
 */
public class SDLEvent {

	public static final int SDL_KEYDOWN = 2;
	public static final int SDL_KEYUP = 3;
	public static final int SDL_QUIT = 12;

	private static ConcurrentLinkedQueue<SDLEvent> queue = new ConcurrentLinkedQueue<SDLEvent>();
	private static boolean unicode_enabled = false;
	private static boolean key_repeat_enabled = false;
	private static Set<Integer> keys_down = new HashSet<Integer>();

	private int type;

	SDLEvent( int type ) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * @return the next queued event, or null when there is none
	 */
	public static SDLEvent pollEvent() throws SDLException {
		return queue.poll();
	}

	/**
	 * While enabled, key-down events carry the typed character
	 */
	public static void enableUNICODE( int enable ) throws SDLException {
		unicode_enabled = enable != 0;
	}

	/**
	 * While disabled (a delay of 0), a held key gives one key-down event only
	 */
	public static void enableKeyRepeat( int delay, int interval ) throws SDLException {
		key_repeat_enabled = delay != 0;
	}

	/**
	 * Queues the keys typed in the window and its closing
	 */
	public static void listenTo( Frame frame ) {
		frame.setFocusTraversalKeysEnabled(false);
		frame.addKeyListener(new KeyAdapter() {
			public void keyPressed( KeyEvent e ) {
				int sym = sym(e);
				if ( keys_down.add(sym) || key_repeat_enabled ) {
					char typed = e.getKeyChar();
					int unicode = (unicode_enabled && typed != KeyEvent.CHAR_UNDEFINED) ? typed : 0;
					queue.add(new SDLKeyboardEvent(SDL_KEYDOWN, sym, unicode));
				}
			}
			public void keyReleased( KeyEvent e ) {
				int sym = sym(e);
				keys_down.remove(sym);
				queue.add(new SDLKeyboardEvent(SDL_KEYUP, sym, 0));
			}
		});
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing( WindowEvent e ) {
				queue.add(new SDLEvent(SDL_QUIT));
			}
		});
	}

	/**
	 * The SDL 1.2 key number of an AWT key
	 */
	static int sym( KeyEvent e ) {
		int code = e.getKeyCode();
		switch (code) {
			case KeyEvent.VK_UP: return 273;
			case KeyEvent.VK_DOWN: return 274;
			case KeyEvent.VK_RIGHT: return SDLKey.SDLK_RIGHT;
			case KeyEvent.VK_LEFT: return SDLKey.SDLK_LEFT;
			case KeyEvent.VK_F1: return 282;
			case KeyEvent.VK_ENTER: return SDLKey.SDLK_RETURN;
			case KeyEvent.VK_SHIFT: return (e.getKeyLocation() == KeyEvent.KEY_LOCATION_RIGHT) ? 303 : 304;
		}
		// Letters and digits as their lower-case ASCII, other keys as the ASCII they type
		if ( (code >= KeyEvent.VK_A && code <= KeyEvent.VK_Z) || (code >= KeyEvent.VK_0 && code <= KeyEvent.VK_9) ) {
			return Character.toLowerCase((char) code);
		}
		char typed = e.getKeyChar();
		return (typed < 128) ? typed : 0;
	}

}

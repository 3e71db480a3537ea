// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.ttf;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.File;
import java.io.IOException;

import sdljava.SDLException;

public class SDLTTF {

	/**
	 * Java2D draws fonts without any setup, so there is nothing to start.
	 */
	public static void init() throws SDLException {
	}

	public static SDLTrueTypeFont openFont( String path, int size ) throws SDLException {
		try {
			return new SDLTrueTypeFont(Font.createFont(Font.TRUETYPE_FONT, new File(path)), size);
		} catch (FontFormatException e) {
			throw new SDLException("Couldn't load font " + path + " : " + e.getMessage());
		} catch (IOException e) {
			throw new SDLException("Couldn't open font " + path + " : " + e.getMessage());
		}
	}

}

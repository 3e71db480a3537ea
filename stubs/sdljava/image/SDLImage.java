// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import sdljava.SDLException;
import sdljava.video.SDLSurface;

public class SDLImage {

	/**
	 * Reads a PNG or JPEG file into a new surface with an alpha channel
	 */
	public static SDLSurface load( String path ) throws SDLException {
		BufferedImage read;
		try {
			read = ImageIO.read(new File(path));
		} catch (IOException e) {
			throw new SDLException("Couldn't load " + path + " : " + e.getMessage());
		}
		if ( read == null ) {
			throw new SDLException("Unsupported image format : " + path);
		}
		BufferedImage image = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		g.drawImage(read, 0, 0, null);
		g.dispose();
		return new SDLSurface(image);
	}

}

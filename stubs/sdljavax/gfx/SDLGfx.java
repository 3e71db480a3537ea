// Stand-in for the SDL Java binding (sdljavax.gfx), built on the JDK's Java2D/AWT.
package sdljavax.gfx;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import sdljava.SDLException;
import sdljava.video.SDLSurface;

public class SDLGfx {

	/**
	 * A new surface holding src turned counter-clockwise by angle degrees and scaled by zoom. It is
	 * the size of the turned bounding box, transparent outside the picture.
	 */
	public static SDLSurface rotozoomSurface( SDLSurface src, double angle, double zoom, boolean smooth ) throws SDLException {
		BufferedImage image = src.getImage();
		double radians = Math.toRadians(angle);
		double cos = Math.abs(Math.cos(radians));
		double sin = Math.abs(Math.sin(radians));
		double zoomed_width = image.getWidth() * zoom;
		double zoomed_height = image.getHeight() * zoom;
		int width = (int) Math.max(1, Math.round(zoomed_width * cos + zoomed_height * sin));
		int height = (int) Math.max(1, Math.round(zoomed_width * sin + zoomed_height * cos));

		BufferedImage turned = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = turned.createGraphics();
		if ( smooth ) {
			g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		}
		g.translate(width / 2.0, height / 2.0);
		// Java2D turns clockwise on screen for a positive angle
		g.rotate(-radians);
		g.scale(zoom, zoom);
		g.translate(-image.getWidth() / 2.0, -image.getHeight() / 2.0);
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return new SDLSurface(turned);
	}

}

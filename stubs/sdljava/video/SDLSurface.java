// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.video;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import sdljava.SDLException;

/**
 * A picture in memory. The screen surface is also shown in a window, where updateRect pushes it.
 */
public class SDLSurface {

	private BufferedImage image;

	/**
	 * The window showing this surface, only for the screen surface
	 */
	SDLVideo.Screen window;

	public SDLSurface( BufferedImage image ) {
		this.image = image;
	}

	public BufferedImage getImage() {
		return image;
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	public SDLRect getClipRect() throws SDLException {
		return new SDLRect(0, 0, getWidth(), getHeight());
	}

	public void blitSurface( SDLSurface dst ) throws SDLException {
		blitSurface(getClipRect(), dst, new SDLRect(0, 0));
	}

	public void blitSurface( SDLSurface dst, SDLRect dstrect ) throws SDLException {
		blitSurface(getClipRect(), dst, dstrect);
	}

	/**
	 * Copies srcrect of this surface to (dstrect.x, dstrect.y) of dst, blending by alpha.
	 */
	public void blitSurface( SDLRect srcrect, SDLSurface dst, SDLRect dstrect ) throws SDLException {
		Graphics2D g = dst.image.createGraphics();
		g.drawImage(image, dstrect.x, dstrect.y, dstrect.x + srcrect.width, dstrect.y + srcrect.height,
				srcrect.x, srcrect.y, srcrect.x + srcrect.width, srcrect.y + srcrect.height, null);
		g.dispose();
	}

	/**
	 * Fills the whole surface with the 0xRRGGBB colour
	 */
	public void fillRect( long color ) throws SDLException {
		Graphics2D g = image.createGraphics();
		g.setColor(new Color((int) color));
		g.fillRect(0, 0, getWidth(), getHeight());
		g.dispose();
	}

	/**
	 * Lets go of the picture for the garbage collector; the surface can not be used after this
	 */
	public void freeSurface() throws SDLException {
		image = null;
	}

	public void updateRect() throws SDLException {
		updateRect(getClipRect());
	}

	public void updateRect( SDLRect rect ) throws SDLException {
		if ( window != null ) {
			window.show(image, rect);
		}
	}

}

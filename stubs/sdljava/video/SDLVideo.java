// Stand-in for the SDL Java binding (sdljava), built on the JDK's Java2D/AWT.
package sdljava.video;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;

import sdljava.SDLException;
import sdljava.event.SDLEvent;

/**
 * One AWT window shows the screen surface.
 */
public class SDLVideo {

	static final long SDL_FULLSCREEN = 0x80000000L;

	private static Frame frame;
	private static Screen screen;

	/**
	 * The window's drawing area: it keeps what updateRect last pushed, and repaints from it.
	 */
	static class Screen extends Canvas {

		private static final long serialVersionUID = 1L;

		private BufferedImage shown;

		void show( BufferedImage image, SDLRect rect ) {
			Graphics2D g = shown.createGraphics();
			g.setClip(rect.x, rect.y, rect.width, rect.height);
			g.drawImage(image, 0, 0, null);
			g.dispose();
			repaint(rect.x, rect.y, rect.width, rect.height);
		}

		public void paint( Graphics g ) {
			g.drawImage(shown, 0, 0, null);
		}

		public void update( Graphics g ) {
			paint(g);
		}

	}

	public static String getVideoInfo() {
		DisplayMode mode = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDisplayMode();
		return "SDLVideoInfo[" + mode.getWidth() + "x" + mode.getHeight() + ", " + mode.getBitDepth() + " bpp]";
	}

	/**
	 * Opens the window (or reuses it) at this size, full-screen when flags hold SDL_FULLSCREEN.
	 */
	public static SDLSurface setVideoMode( int width, int height, int bpp, long flags ) throws SDLException {
		if ( frame == null ) {
			frame = new Frame();
			frame.setResizable(false);
			screen = new Screen();
			screen.setFocusable(false);
			frame.add(screen);
			SDLEvent.listenTo(frame);
		}
		SDLSurface surface = new SDLSurface(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB));
		surface.window = screen;
		screen.shown = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		screen.setPreferredSize(new Dimension(width, height));
		frame.pack();

		GraphicsDevice device = frame.getGraphicsConfiguration().getDevice();
		if ( (flags & SDL_FULLSCREEN) != 0 ) {
			device.setFullScreenWindow(frame);
		} else {
			if ( device.getFullScreenWindow() == frame ) {
				device.setFullScreenWindow(null);
			}
			frame.setVisible(true);
		}
		frame.requestFocus();
		return surface;
	}

	public static void wmSetCaption( String title, String icon ) {
		frame.setTitle(title);
	}

}

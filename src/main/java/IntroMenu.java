/*
 * Shows a splash image scaled to the screen width, then waits five seconds.
 */
import sdljava.SDLException;
import sdljava.image.SDLImage;
import sdljava.video.SDLSurface;

import sdljavax.gfx.SDLGfx;

public class IntroMenu {

	public void show() {
		try {
			SDLSurface t_work = SDLImage.load("data/netwolf.png");
			// Example: an 800-wide screen and a 400-wide image give 2.0, and rotozoom scales both
			// axes by it.
			double zoom_factor = ((double)ScreenManager.screen.getWidth()/(double)t_work.getWidth());
			System.out.println("Zoom factor = "+zoom_factor );
			
			SDLSurface s_work = SDLGfx.rotozoomSurface(t_work, 0, zoom_factor, true);
			
			s_work.blitSurface(ScreenManager.screen);
			// Both surfaces can be freed because the blit has already copied the pixels onto the
			// screen.
			t_work.freeSurface();
			s_work.freeSurface();
			ScreenManager.screen.updateRect();
		
			Thread.sleep(5000);
		} catch (SDLException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}

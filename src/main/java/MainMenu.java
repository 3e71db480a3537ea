/*
 * Draws the title screen: clears it to pixel value 0, places three logos at the top-left,
 * bottom-left and bottom-right with 10-pixel margins, then holds for 2.5 seconds.
 */
import sdljava.SDLException;
import sdljava.image.SDLImage;
import sdljava.video.SDLRect;
import sdljava.video.SDLSurface;

public class MainMenu extends Menu {
	
	public void show() {
		SDLSurface logo;
		
		try {
			ScreenManager.screen.fillRect(0);
			
			logo = SDLImage.load("data/carwars-logo.jpg");
			logo.blitSurface(ScreenManager.screen, new SDLRect(10, 10) );
			logo.freeSurface();
			
			logo = SDLImage.load("data/logo-gplv3.png");
			// Example: a 600-high screen and a 50-high logo place it at y=540.
			logo.blitSurface(ScreenManager.screen, new SDLRect(10, ScreenManager.getResY()-logo.getHeight()-10));
			logo.freeSurface();

			logo = SDLImage.load("data/logo-savanah.png");
			logo.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()-logo.getWidth()-10, ScreenManager.getResY()-logo.getHeight()-10));
			logo.freeSurface();
			
			ScreenManager.screen.updateRect();

			Thread.sleep(2500);
		} catch (SDLException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
}

import sdljava.SDLException;
import sdljava.SDLMain;
import sdljava.ttf.SDLTTF;
import sdljava.video.SDLSurface;
import sdljava.video.SDLVideo;

public class ScreenManager{
	/**
	 * Set only by the no-arg init(). Calling the four-argument init() directly leaves it
	 * unchanged.
	 */
	private static boolean is_initialized=false;
	public static SDLSurface screen;
	
	/**
	 * Initialisation using default parameter in GeneralConfiguration
	 */
	public static void init() {
		try{
			init(
					GeneralConfiguration.hres,
					GeneralConfiguration.vres,
					GeneralConfiguration.bpp,
					GeneralConfiguration.fullscreen
			);
			// Skipped when setup throws, so isInitialized() stays false and the race draws no
			// text.
			is_initialized = true;
		} catch ( Exception e) { e.printStackTrace(); }
	}
	
	/**
	 * Initialises SDL video and TTF with the given screen mode
	 */
	public static void init( int width, int height, int bpp, boolean fullscreen)throws SDLException{
	
		// Runs on every call, including each fullscreen toggle.
		SDLMain.init(32L); //video subsystem
		SDLTTF.init();
		long videoflags = 0;
		
		if(fullscreen){
			videoflags |= 0xffffffff80000000L; //fullscreen flag
			// The configuration tracks the current mode so ToggleFullScreen() can flip it.
			GeneralConfiguration.fullscreen = true;
		} else {
			videoflags |= 0x51000004L; //windowed mode flags
			GeneralConfiguration.fullscreen = false;
		}
		if(GeneralConfiguration.debug) System.out.println(SDLVideo.getVideoInfo());
		screen = SDLVideo.setVideoMode( width, height, bpp, videoflags );
		if( GeneralConfiguration.debug) System.out.println(screen);
		SDLVideo.wmSetCaption("CarWars v0.7","CarWars");
	}
	
	/**
	 * Returns the screen's horizontal resolution
	 */
	public static int getResX(){
		// Needs screen to be set; this throws before a successful init.
		return screen.getWidth();
	}
	
	/**
	 * Returns the screen's vertical resolution
	 */
	public static int getResY(){
		return screen.getHeight();
	}
	
	/**
	 * Screen Toggling FullScreen function
	 */
	public static void ToggleFullScreen(){
		try{
			// Keeps the current size but always requests 16 bpp, whatever was configured.
			init(
					screen.getWidth(),
					screen.getHeight(),
					16,
					!GeneralConfiguration.fullscreen
			);
		} catch ( SDLException e) { e.printStackTrace(); }
	}
	
	/**
	 * Returns is_initialized
	 */
	public static boolean isInitialized() {
		return is_initialized;
	}
}

import java.util.Vector;

import sdljava.SDLException;
import sdljava.video.SDLRect;

/**
 * Maps a logical field of view onto a rectangle of the physical screen.
 */
public class DisplayManager {
	
	/**
	 * After init, index 0 is single player, 1 is the left split and 2 is the right split.
	 */
	private static Vector<DisplayManager> list = new Vector<DisplayManager>();
	
	private String label;
	
	// Used to relate it self to the physical display resolution
	private SDLRect field_of_view;
	private SDLRect display_area;

	// Zoom level, to see objects at different size
	private double zoom_level = 1.0; 
	
	// Constructor
	public DisplayManager( String lab) {
		label = lab;
		
		try {
			display_area = ScreenManager.screen.getClipRect();
		} catch (SDLException e) {
			e.printStackTrace();
		}
		
		field_of_view = new SDLRect(0,0,display_area.getWidth(),display_area.getHeight());
	}
	
	public int getPhysicalWidth() {
		return display_area.getWidth();
	}
	public int getPhysicalHeight() {
		return display_area.getHeight();
	}
	public int getPhysicalXOffset() {
		return display_area.x;
	}
	public int getPhysicalYOffset() {
		return display_area.y;
	}

	
	// Updaters
	public void setPhysicalDisplayArea(int x, int y, int sizex, int sizey) {
		// The field of view keeps its old size until the next setFocusOn.
		display_area = new SDLRect(x, y, sizex, sizey);
	}
	
	/**
	 * The view keeps the size of the display area and is moved so it starts at (x, y).
	 */
	public void setFocusOn(int x, int y) {
	    field_of_view = new SDLRect(x, y, display_area.getWidth(), display_area.getHeight());
	}
	
	public SDLRect getFieldOfView() {
		return field_of_view;
	}

	public String toString() {
		return "DisplayManager("+label+") PDA=["+display_area.x+","+display_area.y+","+display_area.width+","+display_area.height+"] FOW=["+field_of_view.x+","+field_of_view.y+","+field_of_view.width+","+field_of_view.height+"]";
	}
	
	public static void init() {
		DisplayManager work_dm = new DisplayManager("Single Player");
		
		list.add(work_dm);
		
		work_dm = new DisplayManager("Split-Screen First Player");
		work_dm.setPhysicalDisplayArea(0, 0, ScreenManager.getResX()/2, ScreenManager.getResY());
		
		list.add( work_dm );
		
		work_dm = new DisplayManager("Split-Screen Second Player");
		// The second area starts one pixel past the middle, at x = 401 on an 800-wide screen, and
		// ends at the screen's edge.
		work_dm.setPhysicalDisplayArea(ScreenManager.getResX()/2+1, 0, ScreenManager.getResX()/2-1, ScreenManager.getResY());
		
		list.add( work_dm );
	}

	
	// Static Methods
	public static int counts() {
		return list.size();
	}

	public static DisplayManager get(int i) {
		return list.get(i);
	}

}

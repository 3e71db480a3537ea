import java.io.File;
import java.io.FileFilter;
import java.util.Vector;

import sdljava.SDLException;
import sdljava.image.SDLImage;
import sdljava.video.SDLRect;
import sdljava.video.SDLSurface;

/**
 * Used to load / manage / manipulate block
 */
public class Block {
	
	/**
	 * Stays null until loadAll runs, so load and getBlockByName need loadAll first.
	 */
	public static Vector<Block> blocks;
	public static int block_size = 192; // in pixels
	private String name;
	
	private SDLSurface visible_surface;
	
	public Block() {
		;
	}
	
	/**
	 * This constructor does not add the block to blocks; if the image fails to load,
	 * visible_surface stays null.
	 */
	public Block( String dirname ) {
		
		/*
		 * Load the block surface from a path
		 */
		
		this.name = dirname;

		System.out.print("Loading block "+dirname+" : ");
		try {

			SDLSurface surf = SDLImage.load(dirname+"/visible.png");
			this.visible_surface = surf;
						
			System.out.println("ok");
			
		} catch (SDLException e) {
			System.out.println("error !");
			e.printStackTrace();
		}
		
	}

	public void display( int screenx, int screeny ) {
		
		// Blocks wholly outside the screen are skipped; at exactly -block_size or at the
		// resolution the clipped width is 0.
		if ( screenx >= -block_size && screeny >= -block_size ) {
			if ( screenx <= ScreenManager.getResX() && screeny <= ScreenManager.getResY() ) {
								                
				try {
					// A block wholly inside the screen is blitted whole; only blocks on an edge
					// build a source rectangle.
					if ( screenx >= 0 && screeny >= 0 && screenx <= ScreenManager.getResX()-block_size && screeny <= ScreenManager.getResY()-block_size ) {
						visible_surface.blitSurface(ScreenManager.screen, new SDLRect( screenx, screeny ) );
					} else {
						
						int x_offset = 0;
						int x_size = -1;
						int y_offset = 0;
						int y_size = -1;
						
						int x_to = -1;
						int y_to = -1;
						
						
						// Clipping example with block_size 192: screenx -50 copies source columns
						// 50 to 191 (width 142) to screen x 0.
						if ( screenx < 0 ) {
							x_to = 0;
							x_offset = 0 - screenx;
							x_size = block_size - x_offset;
						}
						if ( screenx >= 0 && screenx <= ScreenManager.getResX() - block_size ) {
							x_to = screenx;
							x_size = block_size;
							x_offset = 0;
						}
						// Right edge example with ResX 800: screenx 700 copies width 100 from
						// source column 0, drawn at x 700.
						if ( screenx > ScreenManager.getResX() - block_size ) {
							x_to = screenx;
							x_size = ScreenManager.getResX() - screenx;
							x_offset = 0;
						}
						
						
						if ( screeny < 0 ) {
							y_to = 0;
							y_offset = 0 - screeny;
							y_size = block_size - y_offset;
						}
						if ( screeny >= 0 && screeny <= ScreenManager.getResY() - block_size ) {
							y_to = screeny;
							y_size = block_size;
							y_offset = 0;
						}
						if ( screeny > ScreenManager.getResY() - block_size ) {
							y_to = screeny;
							y_size = ScreenManager.getResY() - screeny;
							y_offset = 0;
						}
						
						
						SDLRect viewable = new SDLRect( x_offset, y_offset, x_size, y_size );
						visible_surface.blitSurface( viewable, ScreenManager.screen, new SDLRect( x_to, y_to ) );
					}
				} catch (SDLException e) {
					e.printStackTrace();
				}
			}
		} 
	}	
	
	private void setVisibleSurface( SDLSurface surf ) {
		
		this.visible_surface = surf;
		
	}

	// Statics methods
	
	/**
	 * Return the Block pointer by the name of the block
	 * @param name
	 * @return null if no block has this name
	 */
	public static Block getBlockByName( String name ) {
		
		for ( int i = 0 ; i < blocks.size() ; i++ ) {
			Block current_block = blocks.get(i);
			if ( current_block.name.equals(name) ) {
				return current_block;
			}
		}
		
		return null;
	}
	
	/**
	 * Load a block
	 * @param block_path Path where blocks are stored
	 * @param dirname Folder name (in the blocks path) of the block to store
	 */
	public static void load( String block_path , String dirname ) {
		
		Block new_block = new Block();
		new_block.name = dirname;

		try {
			
			System.out.print("Loading block "+block_path+"/"+dirname+" : ");
			SDLSurface surf = SDLImage.load(block_path+"/"+dirname+"/visible.png");
			new_block.setVisibleSurface(surf);

			// Only blocks whose image loaded are added, so getBlockByName returns null for a
			// failed one.
			blocks.add(new_block); 
				
			System.out.println("ok");
			
		} catch (SDLException e) {
			System.out.println("error !");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Load all save blocks <br>
	 * 
	 * <b>!!! Must be call before any level loading !!!</b>
	 * 
	 * @param block_path Main path where to found theses blocks
	 */
	public static void loadAll( String block_path ) {
		
		// Each call replaces the whole list and drops earlier blocks.
		blocks = new Vector<Block>();
		
		File block_dir = new File(block_path);
		FileFilter dirfilter = new FileFilter() {
			public boolean accept(File file) {
				
				if ( file.getName().equals("CVS")) {
					return false;
				}
				if ( file.getName().equals(".xvpics")) {
					return false;
				}			
				
				return file.isDirectory();
				
			}
		};
		
		// block_path must be a readable directory, since listFiles returns null otherwise; the
		// order of the entries is unspecified.
		File[] childrens = block_dir.listFiles(dirfilter);
		
		for ( int i = 0 ; i < childrens.length ; i++) {
			load( block_path, childrens[i].getName() );
		}
		
	}
	
	

}

/*
 * Static settings with built-in defaults that load overwrites from a properties file. Keys are
 * read in order, so a failure partway keeps the values already set.
 */
import java.io.FileInputStream;
import java.util.Properties;

public class GeneralConfiguration {

	final static String cfg_filename = "data/carwars.cfg";

	static int framerate = 0; 
	static int hres = 800;
	static int vres = 600;
	static int bpp = 32;
	
	static boolean debug = true;
	static boolean fullscreen = false;
	static boolean smooth = true;

	public static void load() {
		Properties maincfg = new Properties();
		
		try {
			// Try-with-resources closes the file once it is read.
			try ( FileInputStream cfg_file = new FileInputStream(cfg_filename) ) {
				maincfg.load( cfg_file );
			}
			
			// Loading debugging candy
			if( maincfg.getProperty("debug").equals("true") ) {
				debug = true;
			} else {
				debug = false;
			}

			if( debug ) {
				System.out.println("Loading configuration "+cfg_filename);	
			}
			
			// Loading hardware data
			if( maincfg.getProperty("fullscreen").equals("true") ) {
				fullscreen = true;
			} else {
				fullscreen = false;
			}
			
			if( maincfg.getProperty("smooth").equals("true") ) {
				smooth = true;
			} else {
				smooth = false;
			}
			
			// Loading graphics data
			hres = new Integer( maincfg.getProperty("hres") );
			vres = new Integer( maincfg.getProperty("vres") );
			bpp = new Integer( maincfg.getProperty("bpp") );
			// A non-numeric value throws NumberFormatException into the catch below.
			framerate = new Integer( maincfg.getProperty("framerate") );
		} catch(Exception ex) {
			
			ex.printStackTrace();
		}
	}
	
}

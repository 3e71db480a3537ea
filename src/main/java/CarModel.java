import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import sdljava.SDLException;
import sdljava.image.SDLImage;
import sdljava.video.SDLSurface;

import sdljavax.gfx.SDLGfx;

/**
 * A class that can load general information about a car : max speed, max breaking, acceleration, team, ....
 * This is a general model. 
 */

public class CarModel {

	public Vector car_models;
	
	/**
	 * General variable to caracterise a CarModel
	 */
	
	String name;
	String team;
	int acceleration;
	int brake;
	int rotation;
	int max_speed;
	int price;
	int fuel_tank;
	
	/**
	 * Image to display the car in front view (non simplified picture)
	 */
	SDLSurface visible_surface;
	
	/**
	 * Shared by all instances; get(i) follows load order, and add does not check for duplicates.
	 */
	private static Vector<CarModel> list = new Vector<CarModel>();
	
	public CarModel( String path , String cfgfile ) throws FileNotFoundException, IOException, SDLException {
		
		name = "unknown";
		team = "unknown";
		acceleration = 50;
		brake = 50;
		rotation = 50;
		max_speed = 50;
		price = 10000;
		fuel_tank = 50;
		
		AdvancedProperties cfg = new AdvancedProperties ();

		try ( FileInputStream cfg_file = new FileInputStream(path+"/"+cfgfile) ) {
			cfg.load( cfg_file );
		}
		
		if ( cfg.getProperty("name") != null ) name = cfg.getProperty("name");
		if ( cfg.getProperty("team") != null ) team = cfg.getProperty("team");
		
		// A present key is read twice; a missing or non-numeric key prints one warning and keeps
		// the default set above.
		if ( cfg.getIntProperty("acceleration_factor") != null ) acceleration = cfg.getIntProperty("acceleration_factor");
		if ( cfg.getIntProperty("brake_factor") != null ) brake = cfg.getIntProperty("brake_factor");
		if ( cfg.getIntProperty("rotation_factor") != null ) rotation = cfg.getIntProperty("rotation_factor");
		if ( cfg.getIntProperty("price") != null ) price = cfg.getIntProperty("price");
		if ( cfg.getIntProperty("max_speed") != null ) max_speed = cfg.getIntProperty("max_speed");
		if ( cfg.getIntProperty("fuel_tank") != null ) fuel_tank = cfg.getIntProperty("fuel_tank");
		
		// Without visible_image the surface stays null, and load() then leaves the model out.
		if ( cfg.getProperty("visible_image") != null ) {
			/*
			 * If the car can't be rotate automatically, ask to use
			 * the "rotation_correction" value to make a good rotation 
			 * if the front angle of the car is not in front top of
			 * the image.
			 */
			if ( cfg.getIntProperty("rotation_correction") != null ) {
				int rotation_correction = cfg.getIntProperty("rotation_correction");
				SDLSurface orig_car = SDLImage.load(path+"/"+cfg.getProperty("visible_image"));
				// Rotates the image once at load so the front points up; Car then rotates this
				// surface by its own angle.
				visible_surface = SDLGfx.rotozoomSurface(orig_car, rotation_correction%360 , 1.0 , true);
			} else {
				visible_surface = SDLImage.load(path+"/"+cfg.getProperty("visible_image"));
			}
		}
				
	}

	public SDLSurface getVisibleSurface() {
		return visible_surface;
	}
	
	// Static method to manage all CarModel in a same Vector
	

	public static void add( CarModel p ) {
		list.add(p);
	}
	
	public static CarModel get( int i ) {
		return list.get(i);
	}
	
	public static int counts() {
		return list.size();
	}

	public static void load( String car_path, String team, String model ) {

		System.out.print("Loading car model "+car_path+"/"+team+"/"+model+" : ");
		
		CarModel new_car;
		
		try {
			// The config file is named after the model folder, for example data/cars/T/M/M.cfg for
			// team T and model M.
			new_car = new CarModel(car_path+"/"+team+"/"+model, model+".cfg");
			if ( new_car.getVisibleSurface() != null) {
				add(new_car);
				System.out.println("ok");
			} else {
				System.out.println("error durring loading, car will not be available !");
			}
		} catch (FileNotFoundException e) {
			System.out.println("cfg file not found !");
			e.printStackTrace();
		} catch (IOException e) {
			// IOException and SDLException print only a stack trace, and the model is not added.
			e.printStackTrace();
		} catch (SDLException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void loadAll( String car_path ) {
		
		File team_dir = new File(car_path);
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
		
		// car_path must be a readable directory, since listFiles returns null otherwise. listFiles
		// gives no order guarantee, so indexes in list depend on the file system.
		File[] team = team_dir.listFiles(dirfilter);
		
		for ( int i = 0 ; i < team.length ; i++ ) {
			File model_dir = new File(car_path+"/"+team[i].getName());
			File[] model = model_dir.listFiles(dirfilter);
			for ( int j =0 ; j < model.length ; j++ ) {
				CarModel.load( car_path, team[i].getName(), model[j].getName() );				
			}
		}
		
	}

}

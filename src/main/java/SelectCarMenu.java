/*
 * Lets a player browse car models with the arrow keys and either confirm one or back out. show()
 * draws model 0, then loops over SDL events. Each arrow press clears the screen, calls showCarInfo
 * for the model's text and car, calls showMenu for the surrounding frame, and flushes with
 * updateRect. The index wraps at both ends of CarModel's list. Return sets car_selected before
 * leaving, Escape leaves without it, and closing the window ends the process.
 */
import sdljava.SDLException;
import sdljava.event.SDLEvent;
import sdljava.event.SDLKey;
import sdljava.event.SDLKeyboardEvent;
import sdljava.image.SDLImage;
import sdljava.ttf.SDLTTF;
import sdljava.ttf.SDLTrueTypeFont;
import sdljava.video.SDLColor;
import sdljava.video.SDLRect;
import sdljava.video.SDLSurface;

public class SelectCarMenu 
{
	Car current_car;
	Player current_player;
	boolean car_selected = false;
	

	
	public SelectCarMenu(Player p)
	{
		this.current_player = p;
	}
	
	public void showCarInfo(CarModel current_model)
	{
		try 
		{
			Car current_car = new Car(current_model);
			
	        SDLTrueTypeFont font = SDLTTF.openFont("data/fonts/ttf/arial.ttf", 24);
	        font.setFontStyle(SDLTrueTypeFont.STYLE_BOLD);
	        SDLSurface txt = font.renderTextBlended(current_model.team, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 - txt.getWidth()/2, ScreenManager.getResY()/2 - txt.getHeight()/2 - 140));
	        
	        font.setFontStyle(SDLTrueTypeFont.STYLE_NORMAL);
	        txt = font.renderTextBlended(current_model.name, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 - txt.getWidth()/2, ScreenManager.getResY()/2 - txt.getHeight()/2 - 110));

	        SDLTrueTypeFont font_info = SDLTTF.openFont("data/fonts/ttf/arial.ttf", 10);
	        txt = font_info.renderTextBlended("Puissance : " + current_model.acceleration, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 + 100, ScreenManager.getResY()/2 - 40));
	        
	        txt = font_info.renderTextBlended("Freinage : " + current_model.brake, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 + 100, ScreenManager.getResY()/2 - 25));
	        
	        txt = font_info.renderTextBlended("Vitesse maximum : " + current_model.max_speed, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 + 100, ScreenManager.getResY()/2 - 10));

	        txt = font_info.renderTextBlended("Capacit\u00e9 du reservoire : " + current_model.fuel_tank, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 + 100, ScreenManager.getResY()/2 + 5));

	        txt = font_info.renderTextBlended("Prix : " + current_model.price, new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 + 100, ScreenManager.getResY()/2 + 20));
	           
			current_car.display(ScreenManager.getResX()/2, ScreenManager.getResY()/2, 2.0);
		} 
		catch (SDLException e) 
		{
			e.printStackTrace();
		}  
	}
	
	
	/**
	 * Draws the logo at (10,10), the player's name centred 60 px above the bottom edge, and the
	 * two key labels in the bottom corners with 5 px margins. The labels are only text; the keys
	 * themselves are handled in show().
	 */
	public void showMenu()
	{
		try
		{
			SDLSurface logo = SDLImage.load("data/carwars-logo.jpg");
			logo.blitSurface(ScreenManager.screen, new SDLRect(10, 10));
			
			SDLTrueTypeFont font = SDLTTF.openFont("data/fonts/ttf/arial.ttf", 32);
			SDLSurface txt = font.renderTextBlended(current_player.getName(), new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX()/2 - txt.getWidth()/2, ScreenManager.getResY() - 60));
	        
			font = SDLTTF.openFont("data/fonts/ttf/arial.ttf", 18);
			txt = font.renderTextBlended("Retour", new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(10, ScreenManager.getResY() - txt.getHeight() - 5));

			txt = font.renderTextBlended("Valider", new SDLColor(255, 255, 255));
	        txt.blitSurface(ScreenManager.screen, new SDLRect(ScreenManager.getResX() - txt.getWidth() - 5, ScreenManager.getResY() - txt.getHeight() - 5));
		}
		catch (SDLException e) 
		{
			e.printStackTrace();
		}  
	}
	
	
	public void show()
	{
		int i=0;
		boolean exit = false;
		
		try 
		{
			// Each redraw clears, draws, then updates; without the clear, the previous model's
			// text would stay underneath.
			ScreenManager.screen.fillRect(0L);
			
			CarModel current_model = CarModel.get(i);
			this.current_car = new Car(current_model);
			showCarInfo(current_model);    
			showMenu();
				
	        ScreenManager.screen.updateRect();
		} 
		catch (SDLException e1) 
		{
			e1.printStackTrace();
		}

		while(!exit)
		{
			try 
			{
				// When no event is queued, pollEvent yields null and the loop just goes round
				// again.
				SDLEvent event = SDLEvent.pollEvent();
				if( event != null)
				{
					switch(event.getType())
					{
					case(SDLEvent.SDL_KEYDOWN):
						if(event instanceof SDLKeyboardEvent)
						{
							SDLKeyboardEvent keyboardEvent=(SDLKeyboardEvent)event;
							switch(keyboardEvent.getSym())
							{
								case(SDLKey.SDLK_ESCAPE):
									exit = true;
									break;
								case(SDLKey.SDLK_RETURN):
									this.car_selected = true;
									exit = true;
									break;
								case(SDLKey.SDLK_f):
									ScreenManager.ToggleFullScreen();
									break;
								case(SDLKey.SDLK_LEFT):
								{
									// Java's remainder keeps the dividend's sign, so stepping left
									// from 0 yields -1. The next line turns that into the last
									// index, e.g. with 4 models 0 becomes 3.
									i = (i-1) % CarModel.counts();
									if(i==-1) i = CarModel.counts()-1;
									ScreenManager.screen.fillRect(0L);
									CarModel current_model = CarModel.get(i);
									this.current_car = new Car(current_model);
									showCarInfo(current_model);
									showMenu();
									ScreenManager.screen.updateRect();									
									break;
								}
								case(SDLKey.SDLK_RIGHT):
								{
									// Past the last model it wraps to the first: with 4 models, 3
									// becomes 0.
									i = (i+1) % CarModel.counts();
									ScreenManager.screen.fillRect(0L);

									CarModel current_model = CarModel.get(i);
									this.current_car = new Car(current_model);
									showCarInfo(current_model);
									showMenu();
									ScreenManager.screen.updateRect();									
									break;
								}
							}
						}
						break;
					case(SDLEvent.SDL_QUIT):
						exit = true;
						// The JVM ends here, so the status lines after the loop print only for
						// Escape or Return.
						System.exit(0);
						break;
					}
				}
			} catch (SDLException e) 
			{
				e.printStackTrace();
			}  
		}

		System.out.println("Status : " + exit);
		System.out.println("Car selected : " + this.car_selected);		
	}

}

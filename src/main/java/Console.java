/*
 * Drop-down text console drawn over the top of the game screen. init loads the background and
 * font, registers the commands and starts a daemon thread; while the console is visible, that
 * thread redraws it and handles one polled SDL event per pass. Typed keys edit current_cmd, and
 * Return hands the line to execute_command, which appends command output to message_buffer. All
 * state is static and shared between that thread and callers such as send_message, so init must
 * run before any other method.
 */
import java.util.Vector;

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

import sdljavax.gfx.SDLGfx;

public class Console extends Thread {
	// F1
	static int key_activate = 282;

	/**
	 * Unscaled image as loaded; background is this scaled to the screen width.
	 */
	private static SDLSurface original_background;
	/**
	 * Its height sets the console's on-screen extent, and refresh, display_buffer and
	 * getUpdateRect all read it.
	 */
	private static SDLSurface background;
	private static SDLTrueTypeFont font;
	
	private static String prompt = "CarWars > ";
	private static String current_cmd = "";
	/**
	 * How far back from the newest history entry the up and down arrows are; 0 means not browsing,
	 * 1 shows the last command entered.
	 */
	private static int getback_cmdby = 0;
	/**
	 * Volatile so the console thread's loop sees changes that setVisible makes from other threads.
	 */
	private static volatile boolean is_visible = false;
	
	private static Vector<String> message_buffer;
	private static Vector<String> command_buffer;
	/**
	 * Public so help can list it; this order sets help's listing order and which name tab
	 * completion prefers.
	 */
	public static Vector<ConsoleCommand> avail_commands;
	
	private static Console default_console;
	
	public static void init() {
		
		try {
			original_background = SDLImage.load("data/consolebg.png");
			font = SDLTTF.openFont("data/fonts/ttf/arial.ttf", 18);
		} catch (SDLException e) {
			e.printStackTrace();
		}
		
		// Creation of all command structure Objects
		avail_commands = new Vector<ConsoleCommand>();
		
		command_buffer = new Vector<String>();
		
		message_buffer = new Vector<String>();
		message_buffer.add( "CarWars 0.7" );
		message_buffer.add( "by Example Studio (http://www.studio.example/carwars)" );
		message_buffer.add( "Console ready !" );
		
		avail_commands.add(new ConsoleCommandShow());
		avail_commands.add(new ConsoleCommandSet());
		
		avail_commands.add(new ConsoleCommandHelp());
		avail_commands.add(new ConsoleCommandChangePlayerCar());
		
		if( original_background != null) {
			// Example: hres 800 and a 1024-wide image give 0.78125, and the height shrinks by the
			// same factor.
			double zoom = (double)GeneralConfiguration.hres / (double)original_background.getWidth();
			try {
				background = SDLGfx.rotozoomSurface( original_background, 0, zoom, false );
				
				// The thread starts only if the image loaded and scaled; otherwise no console
				// thread runs and background stays null.
				default_console = new Console();
				// A daemon, so the program can end when the game is over.
				default_console.setDaemon(true);
				default_console.start();
			} catch (SDLException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	public static void send_message(String mes) {
		// Each newline-separated piece becomes its own entry, since display_buffer draws one entry
		// per row.
		String[] messages = mes.split("\n");
		
		for(int i=0; i<messages.length; i++) {
			message_buffer.add(messages[i]);
		}
	}
	
	public static void execute_command(String cmd) {
		boolean found = false;
		ConsoleCommand current_command;
		// Java's split drops trailing empty strings, so "help " from tab completion gives just
		// ["help"].
		String[] args = cmd.split(" ");
		
		// There is no break, so every command whose name matches runs and adds its lines.
		for(int i=0; i<avail_commands.size(); i++) {
			current_command = avail_commands.get(i);
			
			if(current_command.getName().equals(args[0])) {
				found = true;
				System.out.println("Args = "+args);
				String res[] = current_command.run(args);
				
				if( res != null ) {
					for(int j=0; j<res.length; j++) {
						message_buffer.add(res[j]);
					}
				}
			}
		}
		
		if( found == false ) {
			message_buffer.add("Sorry \""+cmd+"\" command not found !");
		}
	}
	
	public static void display_buffer() throws SDLException {
		int offset;
		int nb_messages = 0;
		SDLSurface text;
		
		// Rows that fit: with a 150-pixel background and 18-point font, (150-8)/20 = 7.
		nb_messages = (background.getHeight()-8) / (font.getPTSize()+2);
		
		// i starts at 1, so the newest entry (size-1) lands on the lowest row, with older ones
		// stacked above.
		for(int i=1; i<nb_messages; i++) {
			// if the index is not below 0
			if( message_buffer.size() - i >= 0 ) {
				// With the numbers above, i=1 gives y=114 and i=6 gives -6, which the check below
				// skips.
				offset = (background.getHeight()-16) - ((font.getPTSize()+2)*(i+1));
				
				if( offset > 0 ) {
					text = font.renderTextBlended(message_buffer.get(message_buffer.size() - i), new SDLColor(255, 255, 255));
					text.blitSurface(ScreenManager.screen, new SDLRect(20, offset));
					text.freeSurface();
				}
			}
		}
	}
	
	public static void display_command(String cmd) throws SDLException {
		SDLSurface text = font.renderTextBlended( prompt+cmd, new SDLColor(255, 255, 255));
		// The prompt sits one row above the bottom margin: y = 150-8-20 = 122 in the example
		// above.
		text.blitSurface(ScreenManager.screen, new SDLRect(10, background.getHeight()-8 - (font.getPTSize()+2)));
		text.freeSurface();
	}
	
	public static void refresh() throws SDLException {
		// The background goes first so it covers the previous frame's text before new text is
		// drawn.
		background.blitSurface(ScreenManager.screen);
		display_buffer();
		display_command(current_cmd);

		ScreenManager.screen.updateRect( background.getClipRect() );
	}

	public static boolean isVisible() {
		return is_visible;
	}
	
	public static void setVisible() {
		setVisible(true);
	}
	
	public static void setVisible(boolean visible) {
		if(visible) {
			try {
				// Unicode translation lets the default key branch read the typed character, and
				// repeat starts after 500 ms and then fires every 30 ms.
				SDLEvent.enableUNICODE(1);
				SDLEvent.enableKeyRepeat(500, 30);
				// The flag changes only if both SDL calls succeed; on an exception visibility
				// stays as it was.
				is_visible = true;
			} catch (SDLException e) {
				e.printStackTrace();
			}
		} else {
			try {
				SDLEvent.enableUNICODE(0);
				SDLEvent.enableKeyRepeat(0, 0);
				is_visible = false;
			} catch (SDLException e) {
				e.printStackTrace();
			}
		}
	}
	
	public static SDLRect getUpdateRect() {
		try {
			if(is_visible) {
				// Full-width strip from the bottom of the console to the screen bottom; on a
				// 600-high screen with a 150-high background this is y=150, height 450.
				return new SDLRect(0, background.getHeight(), ScreenManager.screen.getWidth(), ScreenManager.screen.getHeight() - background.getHeight());
			} else {
				return ScreenManager.screen.getClipRect();
			}
		} catch (SDLException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	
	public void run() {
		while( default_console != null ) {
			if(is_visible)
				display();
		}
		
		try {
			sleep(100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	public static void display() {
		SDLEvent event;
		String command_name_found;
		ConsoleCommand current_command;

		SDLKeyboardEvent keyboardEvent;
		int key_sym = 0;
	
		try {
			
			
			refresh();
			
			// pollEvent gives null when nothing is queued, so a pass may only redraw.
			event = SDLEvent.pollEvent();
			
			if(event != null ) {
				switch (event.getType()) {
				case SDLEvent.SDL_QUIT:
					setVisible(false);
					break;
					
				case SDLEvent.SDL_KEYUP:
					if( event instanceof SDLKeyboardEvent ) {
						keyboardEvent = (SDLKeyboardEvent)event;
						
						if(key_sym == keyboardEvent.getSym()) {
							key_sym = 0;
						}
					}
				break;
			
				case SDLEvent.SDL_KEYDOWN:
					if( event instanceof SDLKeyboardEvent ) {
						keyboardEvent = (SDLKeyboardEvent)event;
						switch (keyboardEvent.getSym()) {
							// tab
							case 9:
								command_name_found = null;
								
								// If several names match the prefix, the last one in list order
								// wins; "s" gives "set", not "show".
								for(int i=0; i< avail_commands.size(); i++) {
									current_command = avail_commands.get(i);
									
									if( current_command.getName().startsWith(current_cmd) ) {
										command_name_found = current_command.getName();
									}
								}
								
								if( command_name_found != null ) {
									// The trailing space lets the next typed character start an
									// argument.
									current_cmd = command_name_found+" ";
									refresh();
								}
								
								break;

							case SDLKey.SDLK_RETURN:
								// An empty line is neither run nor stored in history.
								if( !current_cmd.equals("") ) {
									execute_command( current_cmd );
									command_buffer.add(current_cmd);
									current_cmd = "";
									refresh();
								}
								
								break;
						
							// backspace, delete
							case 8:
							case 127:
								if(current_cmd.length() > 0) {
									// Editing the line leaves history browsing, so the next up
									// arrow starts from the newest entry.
									getback_cmdby=0;
									current_cmd = current_cmd.substring(0,current_cmd.length()-1);
									refresh();
								}
								
								break;
								
							// escape, console key (F1)
							case SDLKey.SDLK_ESCAPE:
							// 282 is the same F1 code as key_activate, so both F1 and escape hide
							// the console.
							case 282:
								setVisible(false);
								break;
								
							// right shift, left shift
							case 303:
							// Shift keys add nothing themselves; the shifted character arrives
							// with the next key's Unicode value.
							case 304:
								break;
								
							// up arrow
							case 273:
								// Example: with three entries and getback_cmdby 0, up sets it to 1
								// and shows entry 2, the newest.
								if( command_buffer.size()-getback_cmdby > 0 ) {
									getback_cmdby++;
									current_cmd = command_buffer.get(command_buffer.size()-getback_cmdby);
									refresh();
								}
								break;
							
							// down arrow
							case 274:
								// Stops at 1, the newest entry; down never returns to an empty
								// line.
								if( getback_cmdby > 1) {
									getback_cmdby--;
									current_cmd = command_buffer.get(command_buffer.size()-getback_cmdby);
									refresh();
								}
								break;
								
							default:
								current_cmd = current_cmd + (char)keyboardEvent.getUnicode();
								refresh();
						}
					}
					
					break;
				}
			}
			
		} catch(Exception e) {
			// Any exception is printed and the pass ends, so the thread's loop keeps running.
			e.printStackTrace();
		} 

	}
	
}

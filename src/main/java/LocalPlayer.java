/*
 * Player driven from this machine's keyboard, with its own driving keys and DisplayManager. Each
 * constructor adds the new instance to a static list in creation order, and get and getAll read
 * that list.
 */
import java.util.Vector;

import sdljava.event.SDLKey;

public class LocalPlayer extends Player {
	private static final long serialVersionUID = 1998135228256780994L;
	
	public boolean is_controlable = false;
	
	private static Vector<LocalPlayer> localplayer_list = new Vector<LocalPlayer>();

	// Keyboard stuff: arrow keys up, down, left, right
	private int key_accelerate = 273;
	/**
	 * Keys are SDL key symbols; acceleration and braking default to the up and down arrow codes.
	 */
	private int key_brake = 274;
	private int key_left = SDLKey.SDLK_LEFT;
	private int key_right = SDLKey.SDLK_RIGHT;

	// Player's Display Manager
	private DisplayManager my_dm;
	
	public LocalPlayer() {
		// Registering here makes the index passed to get follow creation order.
		localplayer_list.add(this);
	}
	
	public LocalPlayer(String name) {
		super(name);
		localplayer_list.add(this);
	}
	
	// Display Area Methods
	public void setDisplayManager(DisplayManager dm) {
		my_dm = dm;
	}
	public DisplayManager getDisplayManager() {
		return my_dm;
	}
	
	// Critical Driving Keyboard Methods
	public void setKeyAccelerate(int key) {
		key_accelerate = key;
	}
	public void setKeyBrake(int key) {
		key_brake = key;
	}
	public void setKeyLeft(int key) {
		key_left = key;
	}
	public void setKeyRight(int key) {
		key_right = key;
	}
	
	public int getKeyAccelerate() {
		return key_accelerate;
	}
	public int getKeyBrake() {
		return key_brake;
	}
	public int getKeyLeft() {
		return key_left;
	}
	public int getKeyRight() {
		return key_right;
	}
	
	public boolean isLocal() {
		return true;
	}
	public String getType() {
		return "Local Player";
	}
	
	public static Vector<LocalPlayer> getAll() {
		// Returns the live list itself, so changes made through it also affect get.
		return localplayer_list;
	}

	public static LocalPlayer get(int i) {
		return localplayer_list.get(i);
	}
	
}

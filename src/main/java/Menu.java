/**
 * Base for screens that draw themselves when show is called.
 */
public abstract class Menu {

	public abstract void show();
	
}

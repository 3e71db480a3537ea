/**
 * Holds one global switch, network2console, which defaults to true.
 */
public class DebugProperties {
	
	public static boolean network2console = true;

}

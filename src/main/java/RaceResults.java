/**
 * Placeholder for race results.
 */
public class RaceResults{
	/**
	 * Takes no arguments and keeps no state.
	 */
	public RaceResults(){
	}
}

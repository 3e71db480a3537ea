/*
 * Collects tracks and players, then runs one Race per track in the order they were added, each
 * with the same player list.
 */
import java.util.Vector;

public class Game {

	public static Race current_race;
	boolean networked;
	
	private Vector<Track> levels = new Vector<Track>();
	private Vector<Player> players = new Vector<Player>();
	
	public void addTrack(Track t) {
		levels.add( t );
	}
	
	public void addPlayer(Player pl) {
		players.add( pl );
	}
	
	public void start() {
		// Players are checked first, so with neither present only the player error prints.
		if( players.size() > 0 ) {
			if( levels.size() > 0 ) {
				
				for( int i=0; i<levels.size(); i++ ) {
					// current_race is static and is replaced per track; run finishes before the
					// next track's race is built.
					current_race = new Race(levels.get(i), players);
					current_race.run();
				}
				
			} else {
				System.out.println("Error : No Level(s) Selected !");
			}
		} else {
			System.out.println("Error : No Player(s) Selected !");
		}
		
		
	}
	
	public boolean isNetworked() {
		return networked;
	}
	
}

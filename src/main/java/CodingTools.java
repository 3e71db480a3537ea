/**
 * A static class that allows to make basic string coding
 */
public class CodingTools {

	/**
	 * Convert a long time object to a string time (MM:SS) <br>
	 * for example, for 12300 ms, will return 00:12
	 */
	public static String convertTime( long time ) { // minutes:seconds
		
		int minutes = (int) (time /1000/60) ;
		// Seconds are truncated and minutes are not capped: 125900 ms gives "02:05", and 6000000
		// ms gives "100:00".
		int seconds = (int) ( (time - minutes*60*1000) /1000 );
		
		String min;
		String sec;
		
		if ( minutes >= 10 ) { min = minutes+""; } else { min = "0"+minutes; };
		if ( seconds >= 10 ) { sec = seconds+""; } else { sec = "0"+seconds; };
		
		return min+":"+sec;
		
	}
	
}

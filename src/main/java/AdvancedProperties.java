import java.util.Properties;

/**
 * Extented version of java.util.Properties with awaited methods 
 */

public class AdvancedProperties extends Properties {

	private static final long serialVersionUID = 1L;

	/**
	 * get an integer property
	 * @param key
	 * @return null if an error occured (not a number or property not save in the object)
	 */
	public Integer getIntProperty( String key ) {
		
		if ( getProperty(key) != null ) {

			try {
				
				// Integer.valueOf takes only a plain decimal integer, so values like "5.0" or a
				// trailing space return null with a warning.
				return Integer.valueOf(getProperty(key));
								
			} catch ( NumberFormatException ex ) {
				System.out.println("\tWarning : unable to load : "+key+" (Cause : Not a number !)");
				return null;
			} 
			
		} else {
			System.out.println("\tWarning : unable to load : "+key+" (Cause : No value found !)");
			return null;
		}
	}
}

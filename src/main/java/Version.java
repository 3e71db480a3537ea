/**
 * Version, build number and date printed in server banners.
 */
public class Version
{
	final static int InfoBuildNo = 1;
	final static String InfoVersion = "0.08";
	final static String InfoBuildDate = "30.05.2007";
}

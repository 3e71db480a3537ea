import java.util.Vector;

public class Team 
{
	/**
	 * Raw Vector expected to hold Player objects. It is not created here and stays null until
	 * assigned.
	 */
	public Vector players;  // Vector of class Player
}

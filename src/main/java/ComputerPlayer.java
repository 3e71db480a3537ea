/**
 * A child class of player for CPU.
 */
public class ComputerPlayer extends Player {

	private static final long serialVersionUID = 6746463522723250130L;

	/**
	 * Every ComputerPlayer reports the fixed label "Computer Player" and isComputer true.
	 */
	@Override
	public String getType() {
		return "Computer Player";
	}
	
	@Override
	public boolean isComputer() {
		return true;
	}

}

/**
 * Player subtype that reports type "Network Player" and isNetworked true; last_sync is shared by
 * every instance.
 */
public class NetworkedPlayer extends Player {
	private final static long serialVersionUID = 3320369266070164205L;
	
	private static long last_sync;
	
	public NetworkedPlayer(String name) {
		super(name);
	}
	
	public String getType() {
		return "Network Player";
	}
	
	public boolean isNetworked() {
		return true;
	}
}

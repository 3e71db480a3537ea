/**
 * Console command: matched by name; run returns output lines or null.
 */
public interface ConsoleCommand {

	public String getName();
	public String getSyntax();
	public String getDescription();
	public String[] run(String[] args);
	
}

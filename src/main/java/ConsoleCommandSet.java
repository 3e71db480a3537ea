/**
 * Set command that supports only framerate, written straight into GeneralConfiguration from a
 * whole number.
 */
public class ConsoleCommandSet implements ConsoleCommand {

	private final String name = "set";
	private final String syntax = "[variable_name] [value]";
	private final String desc = "Define a variable value"; 

	public String getName() {
		return name;
	}

	public String getSyntax() {
		return syntax;
	}

	public String getDescription() {
		return desc;
	}
	
	public String[] run(String[] args) {
		boolean notfound = true;
		String[] res = null;
		
		// An optional minus and at most nine digits keep the parse within int; any other name or
		// value gets the syntax reply.
		if( (args.length >= 3) && (args[1].equals("framerate")) && args[2].matches("-?[0-9]{1,9}") ) {
			GeneralConfiguration.framerate = new Integer(args[2]).intValue();

			res = new String[1];
			res[0] = "Setting framerate to : "+GeneralConfiguration.framerate;
			

			notfound = false;
		}
		
		if( notfound ) {
			res = new String[2];
			int j=0;
			res[j++] = "set: syntax error !";
			res[j++] = "Syntax : set [variable_name] [value]";
		}
		
		return res;
	}

}

/**
 * Show command: prints GeneralConfiguration.framerate when asked for framerate, otherwise its
 * syntax.
 */
public class ConsoleCommandShow implements ConsoleCommand {

	private final String name = "show";
	private final String syntax = "[variable_name]";
	private final String desc = "Show internal variable value"; 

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
		
		// Words after the variable name are ignored.
		if( (args.length >= 2) && (args[1].equals("framerate")) ) {
			res = new String[1];
			res[0] = "framerate = "+GeneralConfiguration.framerate;
			

			notfound = false;
		}
		
		if( notfound ) {
			res = new String[2];
			int j=0;
			res[j++] = "show: syntax error !";
			res[j++] = "Syntax : show [variable_name]";
		}
		
		return res;
	}

}

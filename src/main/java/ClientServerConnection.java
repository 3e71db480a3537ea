import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Date;

/**
 * Can manage client connection between the {@link Client} and the server of the game.  
 *
 */

public class ClientServerConnection extends Thread {
	
	private String server_hostname;
	private int server_port;
	private Socket t_sock;
	private volatile boolean is_running = true;
	
	private BufferedReader in;
	private PrintWriter out;
	
	public ClientServerConnection() {
		this.server_hostname = "localhost";
		this.server_port = 6969;
		this.t_sock = null;
	}
	
	public ClientServerConnection( String host, int port ) {
		this.server_hostname = host;
		this.server_port = port;
		this.t_sock = null;
	}
	
	public boolean connect() {
		
		try {
			
			 t_sock = new Socket(server_hostname, server_port);
			 // Autoflush sends each println immediately.
			 out = new PrintWriter(t_sock.getOutputStream(),true);
			 in = new BufferedReader( new InputStreamReader(t_sock.getInputStream() ) );
			
			 return true;
			
		} catch (UnknownHostException e) {
			return false;
		} catch (IOException e) {
			return false;
		}
		
	}
	
	public boolean isConnected() {		
		// Needs a successful connect first. Socket.isConnected stays true after the peer closes.
		return t_sock.isConnected();
	}
	
	/**
	 * Return the date of the server as String, "No more connected !" if server doesn't reply !
	 */
	public String getDate() {
		if ( isConnected() ) {
			
			out.println("TIME");
			
			try {
				return in.readLine();
			} catch (IOException e) {
				return "No more connected !";
			}
			
		} else {
			return "No more connected !";
		}		
	}
	
	public void ready2go() {
		if ( isConnected() ) {
			out.println("READY_TO_GO");
		}
	}
	
	@Override
	public void run() {
		
		try {
			
			String tmp;
			String cmd = ""; // contain the command send by the server  
			String[] cmdline = new String[0]; // contain all arguments of the command sent by the server

			while ( is_running ) {
				
				// Polls with ready() instead of blocking in readLine, so the loop sees is_running
				// within about 50 ms when idle.
				if ( in.ready() ) {
					tmp = in.readLine();
					cmdline = tmp.split(" ");
					cmd = cmdline[0].toUpperCase(); 
										
					/*
					 *  Only read commands if not null, otherwise wait 50 ms for the next loop
					 */					
					if ( tmp != null ) {
						cmdline = tmp.split(" "); 
						cmd = cmdline[0].toUpperCase(); 
					}					
									
					// Only the first space-separated word is the command, and it is upper-cased,
					// so "go!" also matches.
					if ( cmd.equals("GO!") ) { // Will send the go for the countdown
						// Game.current_race must already exist when GO! arrives.
						Game.current_race.is_running = true;
					}
					if ( cmd.equals("ADD_PLAYER") ) { // A new player joined the game
						if ( DebugProperties.network2console ) {
							Console.send_message("NETDEBUG - "+new Date()+" : A new player has join the game");
						}
					}
					
					if ( cmd.equals("CHATMSG") ) { // Basic network command to chat with a client
						
						String msg = "";
						// The message includes the command word and a trailing space: "chatmsg hi
						// there" becomes "chatmsg hi there ".
						for (int i = 0; i < cmdline.length; i++) { msg += cmdline[i]+" "; } // join all parts of the command line
						if ( DebugProperties.network2console ) {
							Console.send_message("NETDEBUG - "+new Date()+" :\n  "+msg);
						}
					}
									
				} else {
					Thread.sleep(50);
				}
				
			}
			
			t_sock.close();
		
		} catch ( Exception e ) { 
			// Any exception, including an interrupt during sleep, ends this thread.
			e.printStackTrace();
		}
		
	}
	
	public void close() {
		is_running = false;
	}

}

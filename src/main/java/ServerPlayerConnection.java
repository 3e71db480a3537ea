/*
 * Serves one connected client on its own thread, reading newline-terminated text commands and
 * writing replies to the same socket. The constructor opens both streams and registers with
 * Server, which first sends the already registered clients an ADD_PLAYER line for this player; it
 * then starts run(). run() greets the client and handles TIME, START_RACE, AUTH,
 * CHANGE_PLAYER_NAME, READY_TO_GO and CHAT until the stream ends. It then deregisters and closes
 * the socket.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;
import java.util.Date;

public class ServerPlayerConnection extends Thread
{
	private boolean is_admin = false;
	private boolean is_ready = false;
	private Socket t_sock;
	private BufferedReader input;
	private PrintStream output;
	private NetworkedPlayer current_player;

	public ServerPlayerConnection(Socket s)
	{
		this.t_sock = s;
		this.current_player = new NetworkedPlayer("Player" + this.getId());
		try 
		{
			this.input = new BufferedReader(new InputStreamReader(this.t_sock.getInputStream()));
			this.output = new PrintStream(this.t_sock.getOutputStream());
			// If opening a stream fails, the connection is neither registered nor started.
			Server.addClientThread(this);
			this.start();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	public Player getPlayer()
	{
		return(this.current_player);
	}

	public void addPlayer(Player pl)
	{
		output.println("ADD_PLAYER " + pl.getName());
	}


	public void sendChatMessage(ServerPlayerConnection sender, String message)
	{
		output.println("CHATMSG FROM " + sender.current_player.name + " : " + message);
	}

	public void sendMessage(String message)
	{
		output.println(message);
	}

	public void run()
	{
		String tmp = "";
		String cmd = "";
		String[] cmdline = {};

		System.out.println(new Date() + " - Starting ServerPlayerConnection Thread ID=" + this.getId() + " (" + this.t_sock.getInetAddress() + ":" + this.t_sock.getPort() + ")");


		output.println("Welcome");
		output.println("CarWars Server Version v" + Version.InfoVersion + " build " + Version.InfoBuildNo + " - " + Version.InfoBuildDate);

		while(tmp != null)
		{

			// Extract the command
			try 
			{
				tmp = input.readLine();
				if(tmp != null)
				{
					cmdline = tmp.split(" ");
					// Only the command token is case-insensitive; arguments keep their case, and
					// consecutive spaces produce empty tokens.
					cmd = cmdline[0].toUpperCase();
				}
				else
				{
					// End of stream: clearing cmd keeps any command from running on this last
					// pass, and the null ends the loop.
					cmdline = new String[0];
					cmd = "";
				}
			} catch (IOException e) {
				e.printStackTrace();
				tmp = null;
			}

			// Process input
			if(cmd.equals("TIME")) output.println(new Date());
			// Only a client that passed AUTH can end Server's accept loop.
			if((cmd.equals("START_RACE")) && (this.is_admin))
				Server.accepting_new_connections = false;
			if((cmd.equals("AUTH")) && (cmdline.length >= 3))
			{
				// The user name ADMIN matches in any case; the password must match exactly.
				if((cmdline[1].toUpperCase().equals("ADMIN")) && (cmdline[2].equals(Server.AdminPassword)))
				{
					this.is_admin = true;
					output.println("You'are now connected as admin");
				}
				else
					output.println("Bad identification");
			}
			if(cmd.equals("CHANGE_PLAYER_NAME"))
			{
				String player_name;
				player_name = "";

				// Joins the arguments back with single spaces, so 'CHANGE_PLAYER_NAME Big Red'
				// names the player 'Big Red'; with no arguments the name becomes empty.
				for(int i = 1; i < cmdline.length; i++)
				{
					player_name += cmdline[i];
					if((i+1) < cmdline.length) player_name += " ";
				}
				this.current_player.name = player_name;
			}
			if(cmd.equals("READY_TO_GO"))
			{
				this.is_ready = true;
				System.out.println(this.current_player.name + " is ready to go");
			}
			if(cmd.equals("CHAT"))
			{
				String msg = "";
				// Unlike the name, every word gets a trailing space: 'CHAT hi all' sends 'hi all
				// '.
				for(int i = 1; i < cmdline.length; i++)
					msg += cmdline[i] + " ";
				Server.sendChatMessageAll(this, msg);
			}

		}

		System.out.println(new Date() + " - Stopping ServerPlayerConnection Thread ID=" + this.getId() + " " + " (" + this.t_sock.getInetAddress() + ":" + this.t_sock.getPort() + ")");
		Server.removeClientThread(this);
		try 
		{
			this.t_sock.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}

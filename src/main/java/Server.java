import java.net.ServerSocket;
import java.util.Date;
import java.util.Vector;

/**
 * Standalone server. It accepts players until an admin sends START_RACE, then builds the game and
 * sends "GO!" to every connection.
 */
public class Server extends Thread
{
	final static int DefaultServerPort = 6969;
	/**
	 * Set with -Dcarwars.admin_password=..., "admin" when not given
	 */
	final static String AdminPassword = System.getProperty("carwars.admin_password", "admin");
	/**
	 * Set to false by a connection thread after an admin START_RACE. Read by the accept loop in
	 * main.
	 */
	public static volatile boolean accepting_new_connections;
	private static int server_port;
	private static Vector<ServerPlayerConnection> clients;
	private static ServerSocket server_socket;

	/**
	 * Existing clients are told about the new player before it is added to the list, so it is
	 * never told about itself. The list is changed and walked under the class lock only.
	 */
	public static synchronized void addClientThread(ServerPlayerConnection spc)
	{
		int i;

		// First associate all players with the new one
		for(i = 0; i < clients.size(); i++)
		{
			ServerPlayerConnection current_client = clients.get(i);
			current_client.addPlayer(spc.getPlayer());
		}
		clients.add(spc);
		System.out.println(new Date() + " - " + clients.size() + " clients currently connected !");
	}

	public static synchronized void removeClientThread(ServerPlayerConnection spc)
	{
		clients.remove(spc);
		System.out.println(new Date() + " - " + clients.size() + " clients currently connected !");		
	}

	public static synchronized void sendChatMessageAll(ServerPlayerConnection sender, String message)
	{
		System.out.println(new Date() + " - Sending CHAT message to all : " + message);
		for(int i = 0; i < clients.size(); i++)
		{
			ServerPlayerConnection current_client = clients.get(i);
			current_client.sendChatMessage(sender, message);
		}
	}

	public static void main (String[] args)
	{
		int i;

		try {
			System.out.println("CarWars StandAlone Server v" + Version.InfoVersion + " build " + Version.InfoBuildNo + " - " + Version.InfoBuildDate);
			System.out.println("");

			//
			// Init server
			//

			server_port = Server.DefaultServerPort;
			server_socket = new ServerSocket(server_port);
			// The 1 s accept timeout lets the loop recheck accepting_new_connections even when
			// nobody connects. The timeout lands in the catch below.
			server_socket.setSoTimeout(1000);
			clients = new Vector<ServerPlayerConnection>();

			server_port = Server.DefaultServerPort;

			System.out.println("Starting CarWars Server on : " + server_socket.getLocalPort());

			// Waiting for players
			accepting_new_connections = true;
			while(accepting_new_connections)
			{
				try {
					// The constructor registers and starts the connection itself, so the reference
					// is not kept here.
					new ServerPlayerConnection(server_socket.accept());
				} catch(Exception e) {
					Thread.sleep(100);
				}
			}

			//
			// Stop accepting new connections
			//
			server_socket.close();
			System.out.println(new Date() + " - The game is closed (new players are disallowed)" + ", the game is going to begin");

			//
			// Associate a new player on the server with the match
			//
			Game game = new Game();
			// Only clients still in the list at this point join the game.
			for(i = 0; i < clients.size(); i++)
				game.addPlayer(clients.get(i).getPlayer());

			//
			// Track loading
			//
			game.addTrack(new Track("data/tracks/alpha.dat"));

			//
			// Start propagation
			//
			for(i = 0; i < clients.size(); i++)
			{
				ServerPlayerConnection current_client = clients.get(i);
				current_client.sendMessage("GO!");
			}

		} catch(Exception e) {
			e.printStackTrace();
		}

	}

}

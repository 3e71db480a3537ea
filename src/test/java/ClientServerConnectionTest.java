/*
 * Plays the server's side of a socket against one ClientServerConnection, then checks what the
 * client writes to the console buffer (read through ConsoleTest.messages) and what it does to
 * Game.current_race.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Vector;

import org.junit.Test;

/**
 * What the client does with the server's messages
 */
public class ClientServerConnectionTest {

	/**
	 * Polls every 50 ms for at most 100 tries, about 5 s, until the buffer holds size lines; it
	 * never fails by itself, so the assertions after it report a timeout.
	 */
	private static void waitFor( Vector<String> messages, int size ) throws InterruptedException {
		for ( int tries = 0 ; messages.size() < size && tries < 100 ; tries++ ) {
			Thread.sleep(50);
		}
	}

	@Test
	public void handlesTheServersMessages() throws Exception {
		Console.init();
		Vector<String> messages = ConsoleTest.messages();
		// GO! acts on Game.current_race, so a race with no track and no players is set first.
		Game.current_race = new Race(null, new Vector<Player>());

		// Port 0 lets the system pick a free port.
		ServerSocket server = new ServerSocket(0);
		ClientServerConnection connection = new ClientServerConnection("localhost", server.getLocalPort());
		assertTrue(connection.connect());
		Socket peer = server.accept();
		BufferedReader in = new BufferedReader(new InputStreamReader(peer.getInputStream()));
		PrintWriter out = new PrintWriter(peer.getOutputStream(), true);
		connection.start();

		connection.ready2go();
		assertEquals("READY_TO_GO", in.readLine());

		// Counts from the current buffer size, because the buffer is static and earlier cases may
		// have left lines in it.
		int size = messages.size();
		out.println("ADD_PLAYER Player12");
		waitFor(messages, size + 1);
		assertTrue(messages.lastElement().matches("NETDEBUG - .* : A new player has join the game"));

		// A chat line logs two entries: a NETDEBUG header, then the received line indented by two
		// spaces.
		out.println("CHATMSG FROM Bob : hello all ");
		waitFor(messages, size + 3);
		assertTrue(messages.get(size + 1).matches("NETDEBUG - .* :"));
		assertEquals("  CHATMSG FROM Bob : hello all ", messages.get(size + 2));

		out.println("GO!");
		for ( int tries = 0 ; !Game.current_race.is_running && tries < 100 ; tries++ ) {
			Thread.sleep(50);
		}
		assertTrue(Game.current_race.is_running);

		connection.close();
		server.close();
	}

}

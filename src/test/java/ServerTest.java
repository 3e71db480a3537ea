/*
 * Starts Server.main on its own thread and plays three clients against it over loopback on the
 * default port. The run covers the greeting, time, admin login, renaming, chat, a start refused to
 * a non-admin, and the race start, after which the server thread ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.Socket;

import org.junit.Test;

/**
 * The server's protocol, over loopback
 */
public class ServerTest {

	static class Peer {
		Socket socket;
		BufferedReader in;
		PrintWriter out;

		Peer() throws Exception {
			// The server starts on another thread, so connecting retries every 100 ms and gives up
			// on the 51st refused attempt.
			for ( int tries = 0 ; socket == null ; tries++ ) {
				try {
					socket = new Socket("localhost", Server.DefaultServerPort);
				} catch (ConnectException e) {
					if ( tries == 50 ) throw e;
					Thread.sleep(100);
				}
			}
			// A 10 s read timeout makes a missing reply fail the case instead of hanging it.
			socket.setSoTimeout(10000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out = new PrintWriter(socket.getOutputStream(), true);
		}

		String ask( String line ) throws Exception {
			out.println(line);
			return in.readLine();
		}
	}

	@Test
	public void playsAGameFromConnectionToStart() throws Exception {
		// The admin password comes from this system property, which must be set before the server
		// starts.
		System.setProperty("carwars.admin_password", "secret");
		Thread server = new Thread() {
			public void run() {
				Server.main(new String[0]);
			}
		};
		server.start();

		Peer admin = new Peer();
		assertEquals("Welcome", admin.in.readLine());
		assertEquals("CarWars Server Version v0.08 build 1 - 30.05.2007", admin.in.readLine());
		// TIME replies with a date that starts with day and month abbreviations and ends with a
		// four-digit year; a wrong password gets Bad identification.
		assertTrue(admin.ask("TIME").matches("\\w{3} \\w{3} .* \\d{4}"));
		assertEquals("Bad identification", admin.ask("AUTH admin admin"));

		Peer other = new Peer();
		// A new connection announces ADD_PLAYER with a numbered name to the clients already
		// connected; the newcomer's own two greeting lines are skipped.
		assertTrue(admin.in.readLine().matches("ADD_PLAYER Player\\d+"));
		other.in.readLine();
		other.in.readLine();

		admin.out.println("CHANGE_PLAYER_NAME Bob");
		admin.out.println("CHAT hello all");
		// The chat line goes to every client, under the changed name and with a trailing space.
		assertEquals("CHATMSG FROM Bob : hello all ", admin.in.readLine());
		assertEquals("CHATMSG FROM Bob : hello all ", other.in.readLine());

		// A player who is not admin can't close the game: a third one still joins
		other.out.println("START_RACE");
		// The pause gives the server time to act on the refused START_RACE before the third client
		// connects.
		Thread.sleep(1500);
		Peer third = new Peer();
		assertEquals("Welcome", third.in.readLine());
		assertTrue(admin.in.readLine().startsWith("ADD_PLAYER "));
		assertTrue(other.in.readLine().startsWith("ADD_PLAYER "));

		assertEquals("You'are now connected as admin", admin.ask("AUTH admin secret"));
		admin.out.println("START_RACE");
		assertEquals("GO!", admin.in.readLine());
		assertEquals("GO!", other.in.readLine());
		// Skips the third client's second greeting line.
		third.in.readLine();
		assertEquals("GO!", third.in.readLine());
		// After the race starts Server.main returns, so the thread must end within 10 s.
		server.join(10000);
		assertFalse(server.isAlive());
	}

}

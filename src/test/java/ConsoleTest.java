/*
 * Registers the console commands once with Console.init and calls them in two ways.
 * Console.execute_command writes its replies to the private message_buffer, while run returns a
 * command's reply lines directly. Commands share static state such as
 * GeneralConfiguration.framerate and the player list, so each case sets what it reads.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The console's commands, as Console.init registers them
 */
public class ConsoleTest {

	@BeforeClass
	public static void setUp() {
		Console.init();
	}

	/**
	 * Splits on single spaces and passes the whole array, command name included, to the first
	 * command of that name in Console.avail_commands; a name with no command fails the case.
	 */
	private static String[] run( String line ) {
		String[] args = line.split(" ");
		for ( ConsoleCommand command : Console.avail_commands ) {
			if ( command.getName().equals(args[0]) ) {
				return command.run(args);
			}
		}
		throw new AssertionError("no command " + args[0]);
	}

	@SuppressWarnings("unchecked")
	static Vector<String> messages() throws Exception {
		Field field = Console.class.getDeclaredField("message_buffer");
		field.setAccessible(true);
		return (Vector<String>) field.get(null);
	}

	@Test
	public void executesTheNamedCommand() throws Exception {
		GeneralConfiguration.framerate = 42;
		Console.execute_command("show framerate");
		assertEquals("framerate = 42", messages().lastElement());

		// An unknown command is reported with the whole line quoted.
		Console.execute_command("foo bar");
		assertEquals("Sorry \"foo bar\" command not found !", messages().lastElement());
	}

	@Test
	public void letsTheProgramEnd() throws Exception {
		// The console thread must be a daemon, or it would keep the JVM running after the game
		// ends.
		Field field = Console.class.getDeclaredField("default_console");
		field.setAccessible(true);
		assertTrue(((Thread) field.get(null)).isDaemon());
	}

	@Test
	public void help() {
		// Plain help lists the commands in this order; help with a command name prints that
		// command's description and syntax, and an unknown name is a syntax error.
		assertArrayEquals(new String[] { "Available command :", "show", "set", "help", "dbg_change_car" }, run("help"));
		assertArrayEquals(new String[] { "=== \"set\" command help ===", "Description : Define a variable value",
				"Syntax : set [variable_name] [value]" }, run("help set"));
		assertEquals("help: syntax error !", run("help nothing")[0]);
	}

	@Test
	public void show() {
		GeneralConfiguration.framerate = 50;
		assertArrayEquals(new String[] { "framerate = 50" }, run("show framerate"));
		// A variable other than framerate is a syntax error for both show and set.
		assertArrayEquals(new String[] { "show: syntax error !", "Syntax : show [variable_name]" }, run("show speed"));
	}

	@Test
	public void set() {
		assertArrayEquals(new String[] { "Setting framerate to : 30" }, run("set framerate 30"));
		assertEquals(30, GeneralConfiguration.framerate);
		assertArrayEquals(new String[] { "set: syntax error !", "Syntax : set [variable_name] [value]" }, run("set"));
		assertEquals("set: syntax error !", run("set speed 3")[0]);
	}

	@Test
	public void changePlayerCar() {
		CarModel.loadAll("data/cars");
		LocalPlayer player = new LocalPlayer("Tester");
		player.addCar(new Car(CarModel.get(0)));
		Player.add(player);

		// Both IDs are 1-based: "1 2" picks the first player and CarModel.get(1). With two models
		// and one player, model IDs 0 and 3 and player ID 2 are out of range.
		assertArrayEquals(new String[] { "Changing Tester's car to : " + CarModel.get(1).team + " " + CarModel.get(1).name },
				run("dbg_change_car 1 2"));
		assertSame(CarModel.get(1), player.getCurrentCar().model);

		assertArrayEquals(new String[] { "Error : CarModelID out of range !" }, run("dbg_change_car 1 3"));
		assertArrayEquals(new String[] { "Error : CarModelID out of range !" }, run("dbg_change_car 1 0"));
		assertArrayEquals(new String[] { "Error : PlayerID out of range !" }, run("dbg_change_car 2 1"));
		// Too few arguments gives the syntax error plus the usage line.
		assertArrayEquals(new String[] { "dbg_change_car: syntax error !", "Syntax : dbg_change_car [PlayerID] [CarModelID]" },
				run("dbg_change_car 1"));
	}

}

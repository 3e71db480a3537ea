/*
 * Drives one Car built from a temporary config whose four factors are all 50, starting each case
 * at pixel (960, 960), and checks the speed and position one calculateNewPosition step gives. The
 * cases set current_speed and read absolute_position_y directly, which works because protected
 * fields are visible within the same package.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CarTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Car car;

	@Before
	public void setUp() throws Exception {
		File cfg = folder.newFile("test.cfg");
		FileWriter writer = new FileWriter(cfg);
		writer.write("acceleration_factor = 50\nbrake_factor = 50\nrotation_factor = 50\nmax_speed = 50\n");
		writer.close();
		// CarModel takes the folder and the file name separately; the file is the one written just
		// above.
		car = new Car(new CarModel(folder.getRoot().getPath(), "test.cfg"));
		car.setAbsolutePosition(960, 960);
	}

	@Test
	public void movesAQuarterOfItsSpeedAlongItsAngle() {
		car.setAngle(90);
		// 39.5 plus one step at modifier 0.5 reaches 40, and the car then moves 40 / 4 = 10
		// pixels: along +x at angle 90, so x goes from 960 to 970.
		car.current_speed = 39.5f;
		car.setSpeedModifier(0.5);
		car.calculateNewPosition();
		assertEquals(40, car.current_speed, 0);
		assertEquals(970, car.getCenteredPositionX());
		assertEquals(960, car.getCenteredPositionY());

		// The modifier is still 0.5, so speed rises to 40.5, and angle 0 moves the car along +y by
		// 40.5 / 4 = 10.125 with x unchanged.
		car.setAngle(0);
		car.calculateNewPosition();
		assertEquals(970, car.getCenteredPositionX());
		assertEquals(960 + 40.5 / 4, car.absolute_position_y, 1e-9);
	}

	@Test
	public void turnsEvenWhenStopped() {
		// At zero speed an angle modifier of 2.0 still turns the car by 1.5 degrees in one step,
		// without moving it.
		car.setAngleModifier(2.0);
		car.calculateNewPosition();
		assertEquals(1.5, car.current_angle, 1e-9);
		assertEquals(960, car.getCenteredPositionX());
		assertEquals(960, car.getCenteredPositionY());
	}

	@Test
	public void acceleratesOnlyInsideTheSpeedBand() {
		// With max_speed 50, accelerating at 50 leaves the speed at 50.
		car.current_speed = 50;
		car.setSpeedModifier(0.5);
		car.calculateNewPosition();
		assertEquals(50, car.current_speed, 0);

		// Reverse stops at -max_speed/5
		car.current_speed = -10;
		car.setSpeedModifier(-0.5);
		car.calculateNewPosition();
		assertEquals(-10, car.current_speed, 0);

		// A limit holds only one way: braking at max speed slows down, accelerating in reverse too
		car.current_speed = 50;
		car.setSpeedModifier(-0.5);
		car.calculateNewPosition();
		assertEquals(49.5, car.current_speed, 0);
		car.current_speed = -10;
		car.setSpeedModifier(0.5);
		car.calculateNewPosition();
		assertEquals(-9.5, car.current_speed, 0);
	}

	@Test
	public void slowsDownWhenIdle() {
		// With no modifier set, speed decays toward zero: 10 drops to 7.5, 0.2 ends at exactly 0,
		// and -5 rises to -4.75.
		car.current_speed = 10;
		car.calculateNewPosition();
		assertEquals(7.5, car.current_speed, 1e-6);

		car.current_speed = 0.2f;
		car.calculateNewPosition();
		assertEquals(0, car.current_speed, 0);

		car.current_speed = -5;
		car.calculateNewPosition();
		assertEquals(-4.75, car.current_speed, 1e-6);
	}

}

/*
 * Runs RaceBackgroundThread.action on one car over a three-block row track and checks how it
 * counts laps and stamps checkpoint times. Each step places the car at a block's centre by hand
 * instead of driving it there.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RaceBackgroundThreadTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Car car;
	private RaceBackgroundThread thread;

	/**
	 * A row of three blocks, a checkpoint on each, the start on the first
	 */
	@Before
	public void setUp() throws Exception {
		File dat = folder.newFile("row.dat");
		FileWriter writer = new FileWriter(dat);
		// Two laps, start angle 90, one listed block, a TrackDef row of three entries 0,0,0, and
		// checkpoints 0, 1 and 2 on blocks (0,0), (1,0) and (2,0).
		writer.write("[General]\nname = Row\nlaps = 2\nstart_direction = 90\n[BlockList]\ndata/blocks/1\n"
				+ "[TrackDef]\n0,0,0\n[CheckPoints]\n0,0\n1,0\n2,0\n");
		writer.close();
		Track track = new Track(dat.getPath());

		car = new Car(new CarModel("data/cars/audi/a4", "a4.cfg"));
		LocalPlayer player = new LocalPlayer("Tester");
		player.addCar(car);
		Vector<Player> players = new Vector<Player>();
		players.add(player);
		Race race = new Race(track, players);

		// As Race.run places the cars
		car.setAbsolutePosition(track.getStartPointX(), track.getStartPointY());
		car.setAngle(track.getStartDirection());
		car.prepare4race(track.getLapCount(), track.getCheckPointCount());
		thread = new RaceBackgroundThread(race);
	}

	private void driveTo( int block_x ) throws InterruptedException {
		// The 2 ms pause puts each step at a later clock reading than the one before.
		Thread.sleep(2);
		car.setAbsolutePosition(block_x * Block.block_size + Block.block_size / 2, Block.block_size / 2);
		thread.action();
	}

	@Test
	public void countsALapAtTheStartAfterEveryCheckpoint() throws Exception {
		// Standing on the start checkpoint at the beginning counts no lap.
		thread.action();
		assertEquals(0, car.getCurrentLap());

		driveTo(1);
		driveTo(2);
		driveTo(0);
		// After checkpoints 1, 2 and back to 0 the lap counts, lap 1 gets a time, and checkpoint
		// 1's time is cleared for the next lap.
		assertEquals(1, car.getCurrentLap());
		assertTrue(car.getLapChrono(1) > 0);
		assertEquals(0, car.getCheckPointChrono(1));
	}

	@Test
	public void noLapBeforeEveryCheckpoint() throws Exception {
		// Skipping checkpoint 2 means returning to the start counts no lap.
		driveTo(1);
		driveTo(0);
		assertEquals(0, car.getCurrentLap());
	}

	@Test
	public void stampsACheckpointOnlyOnce() throws Exception {
		driveTo(1);
		long first = car.getCheckPointChrono(1);
		assertTrue(first > 0);
		// Passing checkpoint 1 a second time keeps its first time.
		driveTo(1);
		assertEquals(first, car.getCheckPointChrono(1));
	}

}

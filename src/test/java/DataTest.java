/*
 * Loads the shipped files under data/ and a temporary car-model tree, and checks what Track,
 * CarModel and GeneralConfiguration read from them.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * What the game loads from data/
 */
public class DataTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Reads a private int field by reflection; getDeclaredField looks only at the object's own
	 * class, not its superclasses.
	 */
	private static int field( Object o, String name ) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.getInt(o);
	}

	@Test
	public void loadsTheAlphaTrack() throws Exception {
		Track track = new Track("data/tracks/alpha.dat");
		// The alpha track is 12 by 10 blocks, lists 2 used blocks, runs 3 laps over 4 checkpoints
		// and starts at angle 0.
		assertEquals(12, field(track, "sizex"));
		assertEquals(10, field(track, "sizey"));
		assertEquals(2, track.used_blocks.size());
		assertEquals(3, track.getLapCount());
		assertEquals(4, track.getCheckPointCount());
		assertEquals(0, track.getStartDirection());
		// The start is the centre pixel of checkpoint 0's block, (4,5)
		assertEquals(4 * 192 + 96, track.getStartPointX());
		assertEquals(5 * 192 + 96, track.getStartPointY());
		assertEquals(0, track.CheckPoint((int) track.getStartPointX(), (int) track.getStartPointY()));
		// CheckPoint maps a pixel to the index of the checkpoint whose 192-pixel block holds it.
		// (9 * 192, 5 * 192 + 191) is the left edge and last row of block (9, 5), which is
		// checkpoint 2; (0, 0) gives -1.
		assertEquals(2, track.CheckPoint(9 * 192, 5 * 192 + 191));
		assertEquals(-1, track.CheckPoint(0, 0));
	}

	@Test
	public void loadsTheTwoCarModels() {
		CarModel.loadAll("data/cars");
		assertEquals(2, CarModel.counts());
		// The load order of the two models is not fixed, so each model is checked by its team.
		for ( int i = 0 ; i < 2 ; i++ ) {
			CarModel model = CarModel.get(i);
			assertNotNull(model.getVisibleSurface());
			if ( model.team.equals("Audi") ) {
				assertEquals("A4", model.name);
				assertEquals(50, model.max_speed);
			} else {
				assertEquals("Fiat", model.team);
				assertEquals("Punto", model.name);
				assertEquals(40, model.max_speed);
			}
		}
		assertFalse(CarModel.get(0).team.equals(CarModel.get(1).team));
	}

	@Test
	public void leavesOutAModelWithoutImage() throws Exception {
		// Lays out root/team/bare/bare.cfg with no image; the count is compared before and after
		// because CarModel keeps its loaded models across cases.
		File model = new File(folder.newFolder("team"), "bare");
		assertTrue(model.mkdir());
		FileWriter writer = new FileWriter(new File(model, "bare.cfg"));
		writer.write("name = Bare\n");
		writer.close();
		int before = CarModel.counts();
		CarModel.loadAll(folder.getRoot().getPath());
		assertEquals(before, CarModel.counts());
	}

	@Test
	public void readsTheConfiguration() {
		// These presets are ones the configuration file overrides, so the assertions show that
		// load really read them.
		GeneralConfiguration.hres = 0;
		GeneralConfiguration.fullscreen = true;
		GeneralConfiguration.load();
		assertEquals(800, GeneralConfiguration.hres);
		assertEquals(600, GeneralConfiguration.vres);
		assertFalse(GeneralConfiguration.fullscreen);
		assertTrue(GeneralConfiguration.debug);
	}

}

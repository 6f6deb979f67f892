/*
 * Loads every level file that LevelLoader lists and checks each has at least two bonuses, none
 * null, and at least one enemy start cell. It then builds a GameWorld for the level and asks
 * AIFactory for each enemy cell's AI. Across all levels the distinct AI classes must number four.
 */
package helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrelia.ai.AIFactory;
import com.renrelia.device.Phone;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelLoaderTest {

	@Test
	public void everyListedLevelLoadsWithTwoBonusesAndAnAIForEachEnemy() throws Exception {
		new Phone();
		Set<Class<?>> ais = new HashSet<>();
		for (List<String> group : LevelLoader.getLevelGroups()) {
			for (String file : group) {
				Level level = new Level(file, new Player());
				// The file name is the assertion message, so a failure names the level.
				assertTrue(file, level.getBonuses().size() >= 2 && !level.getBonuses().contains(null));
				assertFalse(file, level.getEnemyStartingCells().isEmpty());
				GameWorld world = new GameWorld(level);
				for (Cell cell : level.getEnemyStartingCells()) {
					// Only the class is kept, so an AI type used by many levels counts once.
					ais.add(AIFactory.getAI(world, cell).getClass());
				}
			}
		}
		assertEquals(4, ais.size());
	}
}

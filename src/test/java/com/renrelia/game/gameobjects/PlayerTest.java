/*
 * Wins level 1-1 again and again with different bonus flags and tracks the evolution points each
 * win pays, then a loss. It then checks that the level's stats survive a serialize and
 * getFromSerialized round trip.
 */
package com.renrelia.game.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renrelia.device.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Test
	public void aWinPaysForTheFirstWinAndForEachBonusTheFirstTimeOnly() throws Exception {
		new Phone();
		Player player = new Player();
		Level level = new Level("levels/1-1.xml", player);

		// The first win pays 2, the first win with the first bonus 1 more, the first with both
		// bonuses 1 more, and a repeat nothing: 2, 3, 4, 4.
		player.levelWin(level, false, false);
		assertEquals(2, player.totalEvolutionPoints);
		player.levelWin(level, true, false);
		assertEquals(3, player.totalEvolutionPoints);
		player.levelWin(level, true, true);
		assertEquals(4, player.totalEvolutionPoints);
		player.levelWin(level, true, true);
		assertEquals(4, player.totalEvolutionPoints);
		assertEquals(4, player.level);
		player.levelLost(level);
		assertEquals(4, player.totalEvolutionPoints);

		// The round trip keeps four wins, one loss and both bonus flags.
		Player.LevelStat stat = Player.getFromSerialized(player.serialize()).getLevelStats("1-1");
		assertEquals(4, stat.winCount);
		assertEquals(1, stat.lostCount);
		assertTrue(stat.bonus1 && stat.bonus2);
	}
}

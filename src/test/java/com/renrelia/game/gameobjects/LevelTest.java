/*
 * Loads level 2-2 for a fresh Player and checks what the file yields: the id, the cells found by
 * coordinates with their owners, sizes and amounts, the single enemy start cell, the bonuses in
 * file order and the tutorial text. Expected texts come through I18n, so the comparisons match
 * whatever translation is loaded.
 */
package com.renrelia.game.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrelia.device.Phone;

import helper.I18n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelTest {

	@Test
	public void aLevelFileGivesItsCellsVirusesBonusesAndTutorial() throws Exception {
		// The Phone brings the app up before any level is read.
		new Phone();
		Player player = new Player();
		Level level = new Level("levels/2-2.xml", player);
		assertEquals("2-2", level.getLevelId());
		// The static getId gives the same id from the path alone, without loading a level.
		assertEquals("2-2", Level.getId("levels/2-2.xml"));
		assertEquals(5, level.getCells().size());

		Cell mine = level.getCellAt(300, 700);
		assertTrue(mine.isOwnedByPlayer());
		assertEquals(50, mine.getVirusAmount(), 0);
		assertEquals(Cell.Size.LARGE.value, mine.getSize());
		assertFalse(mine.isSpecial());
		Cell neutral = level.getCellAt(1000, 500);
		assertTrue(neutral.getVirus().isNeutral());
		assertTrue(neutral.isBlank());
		assertTrue(level.getCellAt(600, 250).isSpecial());
		assertFalse(level.getCellAt(600, 250).hasVirus());

		// The neutral virus plays no AI: its cell is no enemy start cell.
		assertEquals(1, level.getEnemyStartingCells().size());
		Cell enemy = level.getEnemyStartingCells().iterator().next();
		assertEquals(20, enemy.getVirus().getStrength());
		assertFalse(enemy.getVirus().isNeutral());

		// Bonuses keep the order of the file: not this one first, best for last second.
		assertEquals(I18n.t("not_this_one_title"), level.getBonuses().get(0).getTitle());
		assertEquals(I18n.t("best_for_last_title"), level.getBonuses().get(1).getTitle());
		assertNull(level.getTutorial());
		// 2-2 has no tutorial, while 1-1 has one.
		assertEquals(I18n.t("tutorial_1-1"), new Level("levels/1-1.xml", player).getTutorial());

		// An absent or unknown size name falls back to MEDIUM.
		assertEquals(Cell.Size.MEDIUM, Cell.Size.getFromString(null));
		assertEquals(Cell.Size.MEDIUM, Cell.Size.getFromString("huge"));
	}
}

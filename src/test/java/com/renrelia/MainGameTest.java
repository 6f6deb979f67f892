/*
 * Checks two MainGame rules on a launched phone: how the next level and a level's group follow
 * from level file names, and how backToPreviousState unwinds the states entered so far.
 */
package com.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.renrelia.device.Phone;
import com.renrelia.menu.LevelGroupSelectionScreen;
import com.renrelia.menu.LevelSelectionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

	@Test
	public void theNextLevelIsTheNextInItsGroupThenTheFirstOfTheNextGroup() {
		new Phone();
		MainGame game = MainGame.getInstance();
		// Next moves within a group first and then to the first level of the next group; after the
		// last level it is null. Groups count from 0, so 3-2 is in group 2, and an unknown file
		// gives -1.
		assertEquals("levels/1-2.xml", game.getNextLevelFile("levels/1-1.xml"));
		assertEquals("levels/2-1.xml", game.getNextLevelFile("levels/1-2.xml"));
		assertNull(game.getNextLevelFile("levels/3-2.xml"));
		assertEquals(2, game.getLevelGroup("levels/3-2.xml"));
		assertEquals(-1, game.getLevelGroup("levels/none.xml"));
	}

	@Test
	public void goingBackToAStateDropsTheStatesAboveItAndHandsItTheData() {
		Phone phone = new Phone();
		MainGame game = MainGame.getInstance();
		game.updateState(MainGame.GameState.MENU_LEVEL_GROUP);
		game.updateState(MainGame.GameState.MENU_LEVEL, 0);
		game.updateState(MainGame.GameState.GAME_RUNNING, "levels/1-1.xml");
		game.updateState(MainGame.GameState.MENU_EVOLUTION);

		// Going back to MENU_LEVEL drops GAME_RUNNING and MENU_EVOLUTION. The data 2 replaces the
		// 0 it was entered with, so the list starts at 3-1.
		game.backToPreviousState(MainGame.GameState.MENU_LEVEL, 2);
		assertTrue(phone.screen() instanceof LevelSelectionScreen);
		assertEquals("3-1", Screens.firstButtonData(phone));
		// A plain back after that reaches the group list.
		game.backToPreviousState();
		assertTrue(phone.screen() instanceof LevelGroupSelectionScreen);
	}
}

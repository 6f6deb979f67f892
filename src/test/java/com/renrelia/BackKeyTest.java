/*
 * Checks the back key's path through the game's screens on a simulated phone. Back from a running
 * level, and back from that level's end screen, both return to the level list of the level's
 * group. One more back reaches the group list without finishing the activity.
 */
package com.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrelia.device.Phone;
import com.renrelia.game.GameOverScreen;
import com.renrelia.game.GameScreen;
import com.renrelia.menu.LevelGroupSelectionScreen;
import com.renrelia.menu.LevelSelectionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackKeyTest {

	@Test
	public void backGoesFromTheGameAndItsEndToTheGroupsLevelListThenToTheGroups() throws Exception {
		Phone phone = new Phone();
		Screens.openLevel(phone, 900, 250);
		assertTrue(phone.screen() instanceof GameScreen);

		phone.back();
		assertTrue(phone.screen() instanceof LevelSelectionScreen);
		assertEquals("2-1", Screens.firstButtonData(phone));

		// Opens the same level from the list again, and taps once to leave its starting wait, so
		// that playOut's updates move the world to an end.
		phone.tap(937, 250);
		phone.tap(1000, 500);
		Screens.playOut(phone);
		assertTrue(phone.screen() instanceof GameOverScreen);
		phone.back();
		assertTrue(phone.screen() instanceof LevelSelectionScreen);
		assertEquals("2-1", Screens.firstButtonData(phone));

		phone.back();
		assertTrue(phone.screen() instanceof LevelGroupSelectionScreen);
		assertFalse(phone.activity.isFinishing());
	}
}

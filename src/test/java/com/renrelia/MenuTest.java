package com.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.renrelia.device.Phone;
import com.renrelia.game.GameScreen;
import com.renrelia.game.gameobjects.Player;
import com.renrelia.menu.EvolutionScreen;
import com.renrelia.menu.HomeScreen;
import com.renrelia.menu.LevelGroupSelectionScreen;
import com.renrelia.menu.LevelSelectionScreen;

import helper.AssetLoader;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen, the group strip and a group's level list, played with taps and drags. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	@Test
	public void homeShowsUnspentPointsOnDnaAndOpensEvolutionAndTheGroups() {
		Phone phone = new Phone();
		Screens.record(phone);
		phone.frame();
		assertTrue(Screens.texts.contains("+1"));

		phone.tap(1500, 300);
		assertTrue(phone.screen() instanceof EvolutionScreen);
		for (int page = 0; page < 4; page++) {
			phone.tap(1000, 500);
		}
		phone.tap(1600, 500);
		phone.back();
		assertTrue(phone.screen() instanceof HomeScreen);
		Screens.record(phone);
		phone.frame();
		assertFalse(Screens.texts.contains("+1"));

		phone.tap(500, 400);
		assertTrue(phone.screen() instanceof LevelGroupSelectionScreen);
		// The home screen that was left lets its batch go at the next frame.
		phone.frame();
		assertTrue(Screens.disposed);
	}

	@Test
	public void theGroupStripScrollsWithinItsEndsAndItsButtonsOpenTheirGroups() {
		Phone phone = new Phone();
		phone.tap(500, 400);

		// 500 to the left, clamped to 350: the release over group 3 opens nothing.
		phone.drag(1500, 500, 1000, 500);
		assertTrue(phone.screen() instanceof LevelGroupSelectionScreen);
		// "..." does nothing.
		phone.tap(1650, 500);
		assertTrue(phone.screen() instanceof LevelGroupSelectionScreen);
		// Group 3 now stands at 1100, where the clamp left it.
		phone.tap(1290, 500);
		assertTrue(phone.screen() instanceof LevelSelectionScreen);
		assertEquals("3-1", Screens.firstButtonData(phone));

		phone.back();
		phone.drag(350, 500, 370, 500);
		assertEquals("1-1", Screens.firstButtonData(phone));
		phone.back();
		phone.back();
		assertTrue(phone.screen() instanceof HomeScreen);
	}

	@Test
	public void aLevelListShowsEachLevelsBonusesAndWinAndStartsTheLevel() throws Exception {
		Phone phone = new Phone();
		Player.LevelStat won = MainGame.getInstance().getPlayer().getLevelStats("1-1");
		won.winCount = 1;
		won.bonus1 = true;
		phone.tap(500, 400);
		phone.tap(350, 500);
		Screens.record(phone);
		phone.frame();

		// Level 1 at (812, 125), level 2 at (812, 500): checkboxes 30 below the top, 50 and 130 right.
		assertTrue(Screens.drawn(AssetLoader.checkboxCheckedIcon, 862, 155));
		assertTrue(Screens.drawn(AssetLoader.checkboxUncheckedIcon, 942, 155));
		assertTrue(Screens.drawn(AssetLoader.checkboxMarkIcon, 812 + 250 / 8f, 125 + 250 / 3f));
		assertTrue(Screens.drawn(AssetLoader.checkboxUncheckedIcon, 862, 530));
		assertTrue(Screens.drawn(AssetLoader.checkboxUncheckedIcon, 942, 530));
		assertFalse(Screens.drawn(AssetLoader.checkboxMarkIcon, 812 + 250 / 8f, 500 + 250 / 3f));

		phone.tap(937, 625);
		assertTrue(phone.screen() instanceof GameScreen);
		assertEquals("1-2", Screens.world(phone).getLevel().getLevelId());

		// An odd group's last level gets its button too, beside the back button.
		List<List<String>> odd = Arrays.asList(Arrays.asList("levels/1-1.xml", "levels/1-2.xml", "levels/2-1.xml"));
		assertEquals(4, new LevelSelectionScreen(0, odd).buttonDefinitions.size());
	}
}

package com.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.device.Phone;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.menu.HomeScreen;

import helper.AssetLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game as Android does and shows its home screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launchShowsTheHomeScreenWithThePlayerAndTheLevelGroups() {
		Phone phone = new Phone();

		assertTrue(phone.screen() instanceof HomeScreen);
		assertEquals(1, MainGame.getInstance().getPlayer().totalEvolutionPoints);
		assertEquals("levels/2-1.xml", MainGame.getInstance().getNextLevelFile("levels/1-2.xml"));

		// A cell drawn before a relaunch plays on once its animation ends.
		Cell cell = new Cell(Cell.Size.MEDIUM, new Vector2());
		AssetLoader.getCellFrame(cell, 100);
		new Phone();
		assertNotNull(AssetLoader.getCellFrame(cell, 100));
	}
}

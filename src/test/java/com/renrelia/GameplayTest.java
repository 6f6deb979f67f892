/*
 * Plays whole levels on a simulated phone through the Screens helpers, and checks what gets drawn,
 * what is saved to the player's level stats and what is appended to GameAnalytics.EVENTS. Each
 * test starts from a fresh Phone. The first test steers its level with drags and steps the
 * GameWorld itself; the others let a level play out and then follow the end screen's buttons.
 * Tests that check events clear the list first, so only events from their own play are matched.
 */
package com.renrelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.gameanalytics.sdk.GameAnalytics;
import com.renrelia.device.Phone;
import com.renrelia.game.GameOverScreen;
import com.renrelia.game.GameScreen;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Player;
import com.renrelia.game.gameobjects.VirusChunk;
import com.renrelia.menu.EvolutionScreen;
import com.renrelia.menu.HomeScreen;

import helper.AssetLoader;
import helper.I18n;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Levels played from the level list to their end, and what the end screen leads to. */
@RunWith(RobolectricTestRunner.class)
public class GameplayTest {

	/**
	 * Looks a cell up through the level's getCellAt, using the same coordinates the test then
	 * drags between.
	 */
	private static Cell cellAt(GameWorld world, float x, float y) {
		return world.getLevel().getCellAt(x, y);
	}

	/** Drags over all the player's cells to the weakest other cell, then lets two seconds pass, until the end. */
	private static void conquer(Phone phone, GameWorld world) {
		// The loop ends once the screen is no longer a GameScreen, that is once the level is over;
		// the cap of 200 rounds keeps a level that never ends from hanging the test.
		for (int round = 0; round < 200 && phone.screen() instanceof GameScreen; round++) {
			List<Float> path = new ArrayList<>();
			Cell target = null;
			// Player-owned cells holding virus become drag points; every other cell is a target
			// candidate, and the one with the least virus is kept.
			for (Cell cell : world.getLevel().getCells()) {
				if (cell.isOwnedByPlayer() && cell.hasVirus()) {
					path.add(cell.getCentre().x);
					path.add(cell.getCentre().y);
				} else if (target == null || cell.getVirusAmount() < target.getVirusAmount()) {
					target = cell;
				}
			}
			// Without a source cell or a target there is nothing to drag, and the round only lets
			// time pass.
			if (target != null && !path.isEmpty()) {
				// These two inserts repeat the first point at the front: from [350, 550] the first
				// gives [550, 350, 550] and the second [350, 550, 350, 550], so the drag starts
				// with two points on its first cell.
				path.add(0, path.get(1));
				path.add(0, path.get(1));
				// The target's centre is the last point, where the drag is released.
				path.add(target.getCentre().x);
				path.add(target.getCentre().y);
				// phone.drag takes a float array, so the boxed list is copied into one.
				float[] points = new float[path.size()];
				for (int i = 0; i < points.length; i++) {
					points[i] = path.get(i);
				}
				phone.drag(points);
			}
			// Stops as soon as the level ends, so no update runs after the end screen is shown.
			for (int step = 0; step < 20 && phone.screen() instanceof GameScreen; step++) {
				world.update(0.1f);
			}
		}
	}

	@Test
	public void aLevelFromItsTutorialThroughAnAttackAndItsBonusesToVictoryIsSaved() throws Exception {
		Phone phone = new Phone();
		// Cleared before the level starts, so the progression and design events checked below can
		// only come from this play.
		GameAnalytics.EVENTS.clear();
		Player player = MainGame.getInstance().getPlayer();
		// A strong virus, so that the win doesn't hang on the chunks' random paths.
		player.totalEvolutionPoints = 600;
		// With speed at 300, the Speed value in the design event checked at the end reads 300.0.
		player.reproduction = 300;
		player.speed = 300;
		// The group at x 350 and the level at y 250 open level 1-1, the level whose stats are read
		// below.
		Screens.openLevel(phone, 350, 250);
		GameWorld world = Screens.world(phone);

		Screens.record(phone);
		phone.frame();
		// Level 1-1 opens on its tutorial, whose text is drawn in the first frame.
		assertTrue(Screens.texts.contains(I18n.t("tutorial_1-1")));
		// The first touch leaves the tutorial for the starting wait, and a second touch starts the
		// run.
		phone.tap(1000, 500);
		assertEquals(GameWorld.GameRunningState.STARTING, world.currentRunningState);
		phone.tap(1000, 500);
		assertEquals(GameWorld.GameRunningState.RUNNING, world.currentRunningState);

		// Speedster holds from the start, gogogo not yet.
		Screens.record(phone);
		phone.frame();
		assertTrue(Screens.drawn(AssetLoader.checkboxMarkIcon, 25, 25));
		assertFalse(Screens.drawn(AssetLoader.checkboxMarkIcon, 165, 25));
		// This tap opens the first bonus's description, and the tap at (1000, 500) closes it;
		// after that, a fresh frame no longer draws its name.
		phone.tap(60, 60);
		assertTrue(Screens.texts.contains("Speedster"));
		assertTrue(Screens.texts.contains("Win in less than 60 seconds"));
		phone.tap(1000, 500);
		Screens.texts.clear();
		phone.frame();
		assertFalse(Screens.texts.contains("Speedster"));

		// The player's cell sends half of its virus, in chunks, to the special cell.
		Cell home = cellAt(world, 350, 550);
		Cell special = cellAt(world, 1000, 300);
		// Drags from the home cell, through a point 10 to its right, to the special cell, and
		// releases there.
		phone.drag(350, 550, 360, 550, 1000, 300);
		float sent = 0;
		for (VirusChunk chunk : world.getVirusChunks()) {
			assertTrue(chunk.getVirus().isOwnedByPlayer());
			assertEquals(special, chunk.getTarget());
			sent += chunk.getAmount();
		}
		assertTrue(world.getVirusChunks().size() > 1);
		// What was sent is compared with what stayed in the home cell, with a tolerance of 2; this
		// is how the half is checked.
		assertEquals(home.getVirusAmount(), sent, 2);
		// At most 100 steps of 0.1, ten seconds of game time, for the chunks to take the special
		// cell.
		for (int step = 0; step < 100 && !special.isOwnedByPlayer(); step++) {
			world.update(0.1f);
		}
		assertTrue(special.isOwnedByPlayer());
		Screens.record(phone);
		phone.frame();
		// Taking the special cell marks the second bonus's checkbox.
		assertTrue(Screens.drawn(AssetLoader.checkboxMarkIcon, 165, 25));

		conquer(phone, world);
		assertTrue(phone.screen() instanceof GameOverScreen);
		Screens.record(phone);
		phone.frame();
		assertTrue(Screens.texts.contains("Victory!"));

		Player.LevelStat stat = player.getLevelStats("1-1");
		// The first bonus may or may not hold after this play, so it is counted rather than
		// asserted.
		int bonuses = (stat.bonus1 ? 1 : 0) + (stat.bonus2 ? 1 : 0);
		assertEquals(1, stat.winCount);
		assertTrue(stat.bonus2);
		// From 600, the win adds one point and each bonus adds one more: with both bonuses the
		// total is 603.
		assertEquals(601 + bonuses, player.totalEvolutionPoints);
		assertTrue(GameAnalytics.EVENTS.contains("progression:Start:1-1"));
		assertTrue(GameAnalytics.EVENTS.contains("progression:Complete:1-1"));
		// The design event names the first bonus's outcome as it came out, and gives the speed of
		// 300 as 300.0.
		assertTrue(GameAnalytics.EVENTS.contains("design:Level1_1:Success:Bonus1" + (stat.bonus1 ? "Success" : "Fail")
				+ ":Bonus2Success:Speed:300.0"));

		// A new Phone launches the game again, so the loaded player shows whether the win and the
		// points were saved.
		new Phone();
		Player loaded = MainGame.getInstance().getPlayer();
		assertEquals(1, loaded.getLevelStats("1-1").winCount);
		assertEquals(601 + bonuses, loaded.totalEvolutionPoints);
	}

	@Test
	public void aLostLevelEndsInDefeatWhoseButtonsLeadOn() throws Exception {
		Phone phone = new Phone();
		GameAnalytics.EVENTS.clear();
		// The group at x 350 and the level at y 625 open level 1-2. The tap at (1000, 500) starts
		// it, and with no drags the level ends in defeat.
		Screens.openLevel(phone, 350, 625);
		phone.tap(1000, 500);
		Screens.playOut(phone);
		assertTrue(phone.screen() instanceof GameOverScreen);
		Screens.record(phone);
		phone.frame();
		assertTrue(Screens.texts.contains("Defeat"));
		assertEquals(1, MainGame.getInstance().getPlayer().getLevelStats("1-2").lostCount);
		assertTrue(GameAnalytics.EVENTS.contains("progression:Start:1-2"));
		assertTrue(GameAnalytics.EVENTS.contains("progression:Fail:1-2"));
		// A loss still logs the player's evolution points, here 1.0.
		assertTrue(GameAnalytics.EVENTS.contains("design:Level1_2:Fail:EP:1.0"));

		// Evolution, and back to this screen.
		phone.tap(1800, 200);
		assertTrue(phone.screen() instanceof EvolutionScreen);
		phone.tap(1000, 500);
		phone.back();
		assertTrue(phone.screen() instanceof GameOverScreen);

		// Next, into the next group.
		phone.tap(1300, 700);
		assertEquals("2-1", Screens.world(phone).getLevel().getLevelId());
		phone.tap(1000, 500);
		Screens.playOut(phone);

		// Retry.
		phone.tap(700, 700);
		assertEquals("2-1", Screens.world(phone).getLevel().getLevelId());
		phone.tap(1000, 500);
		Screens.playOut(phone);

		// Home.
		phone.tap(200, 200);
		assertTrue(phone.screen() instanceof HomeScreen);
	}

	@Test
	public void theLastLevelsEndHasNoNextButton() throws Exception {
		Phone phone = new Phone();
		// The group at x 1450 and the level at y 625 open the last level, which has no next level.
		Screens.openLevel(phone, 1450, 625);
		phone.tap(1000, 500);
		Screens.playOut(phone);
		assertTrue(phone.screen() instanceof GameOverScreen);
		// Home, retry, evolution and back.
		assertEquals(4, Screens.buttonCount(phone));
		// A tap where Next stands on other end screens changes nothing here.
		phone.tap(1300, 700);
		assertTrue(phone.screen() instanceof GameOverScreen);
	}
}

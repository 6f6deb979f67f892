/*
 * Checks the exact event strings, in order, that StatManagerImpl writes to GameAnalytics.EVENTS
 * for a level start, a win, a loss and an error log, using a player with strength 2.
 */
package com.renrelia.comunication;

import static org.junit.Assert.assertEquals;

import com.gameanalytics.sdk.GameAnalytics;
import com.renrelia.device.Phone;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StatManagerImplTest {

	@Test
	public void eventsNameTheLevelItsOutcomeItsBonusesAndThePlayersStats() throws Exception {
		Phone phone = new Phone();
		// Cleared before StatManagerImpl is created, so the list holds only the three setup
		// entries that come before the level's start event, and the events below.
		GameAnalytics.EVENTS.clear();
		StatManagerImpl stats = new StatManagerImpl(phone.activity);
		Player player = new Player();
		player.strength = 2;
		Level level = new Level("levels/1-1.xml", player);

		stats.levelStart(level);
		// A win logs Complete and then one design event per player stat, each carrying both bonus
		// outcomes. The later loss logs Fail and the same stats, but leaves its bonus flags out of
		// the names.
		stats.levelProgress(level, true, true, false, player);
		stats.levelProgress(level, false, true, true, player);
		// Error code and message are joined as error:3:lost.
		stats.log(3, "lost");

		assertEquals(Arrays.asList(
				"build:android 1.0.0", "currencies:evolution_points", "initialize",
				"progression:Start:1-1",
				"progression:Complete:1-1",
				"design:Level1_1:Success:Bonus1Success:Bonus2Fail:Strength:2.0",
				"design:Level1_1:Success:Bonus1Success:Bonus2Fail:Speed:0.0",
				"design:Level1_1:Success:Bonus1Success:Bonus2Fail:Reproduction:0.0",
				"design:Level1_1:Success:Bonus1Success:Bonus2Fail:Level:1.0",
				"design:Level1_1:Success:Bonus1Success:Bonus2Fail:EP:1.0",
				"progression:Fail:1-1",
				"design:Level1_1:Fail:Strength:2.0",
				"design:Level1_1:Fail:Speed:0.0",
				"design:Level1_1:Fail:Reproduction:0.0",
				"design:Level1_1:Fail:Level:1.0",
				"design:Level1_1:Fail:EP:1.0",
				"error:3:lost"), GameAnalytics.EVENTS);
	}
}

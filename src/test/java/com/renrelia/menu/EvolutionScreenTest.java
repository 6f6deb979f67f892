package com.renrelia.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.renrelia.MainGame;
import com.renrelia.Screens;
import com.renrelia.device.Phone;
import com.renrelia.game.gameobjects.Player;

import helper.I18n;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The evolution screen: its help pages, its plus and minus buttons, and saving on leaving. */
@RunWith(RobolectricTestRunner.class)
public class EvolutionScreenTest {

	private static void showsHelpPage(Phone phone, int page) {
		Screens.texts.clear();
		phone.frame();
		assertTrue(Screens.texts.contains(I18n.t("evolution_screen_" + page)));
	}

	@Test
	public void evolutionSpendsPointsWithinTheUnspentOnesShowsHelpOnceAndSavesOnLeaving() throws Exception {
		Phone phone = new Phone();
		Player player = MainGame.getInstance().getPlayer();
		phone.tap(1500, 300);
		Screens.record(phone);
		// The help pages on the first visit take the taps, even on the reproduction plus button.
		for (int page = 1; page <= 4; page++) {
			showsHelpPage(phone, page);
			phone.tap(1600, 300);
		}
		assertEquals(0, player.reproduction);
		Screens.texts.clear();
		phone.frame();
		assertFalse(Screens.texts.contains(I18n.t("evolution_screen_1")));

		// One point: reproduction takes it, speed gets none, minus gives it back but goes no lower.
		phone.tap(1600, 300);
		phone.tap(1600, 500);
		assertEquals(1, player.reproduction);
		assertEquals(0, player.speed);
		phone.tap(1200, 300);
		phone.tap(1200, 300);
		assertEquals(0, player.reproduction);

		// A held button repeats, up to the unspent points.
		player.totalEvolutionPoints = 5;
		phone.touch(MotionEvent.ACTION_DOWN, 1600, 700);
		for (int i = 0; i < 12; i++) {
			Thread.sleep(100);
			phone.frame();
		}
		phone.touch(MotionEvent.ACTION_UP, 1600, 700);
		assertEquals(5, player.strength);

		// "?" shows the help again.
		phone.tap(1900, 900);
		showsHelpPage(phone, 1);
		for (int page = 1; page <= 4; page++) {
			phone.tap(1000, 500);
		}

		phone.back();
		phone = new Phone();
		player = MainGame.getInstance().getPlayer();
		assertEquals(5, player.strength);
		phone.tap(1500, 300);
		Screens.record(phone);
		Screens.texts.clear();
		phone.frame();
		assertFalse(Screens.texts.contains(I18n.t("evolution_screen_1")));
	}
}

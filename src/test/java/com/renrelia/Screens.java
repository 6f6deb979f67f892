package com.renrelia;

import com.renrelia.device.Phone;
import com.renrelia.game.GameScreen;
import com.renrelia.game.GameWorld;

import java.lang.reflect.Field;

/** What the tests read off the launched game's screens. */
public class Screens {

	public static GameWorld world(Phone phone) throws ReflectiveOperationException {
		Field world = GameScreen.class.getDeclaredField("world");
		world.setAccessible(true);
		return (GameWorld) world.get(phone.screen());
	}

	/** The data of the screen's first button: a level list's first level id. */
	public static Object firstButtonData(Phone phone) {
		return ((MenuScreen) phone.screen()).buttonDefinitions.get(0).data;
	}

	/** Steps the running level's world by game time until the level is over. */
	public static void playOut(Phone phone) throws ReflectiveOperationException {
		GameWorld world = world(phone);
		while (phone.screen() instanceof GameScreen) {
			world.update(0.1f);
		}
	}
}

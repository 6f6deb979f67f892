package com.renrelia.comunication;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.renrelia.game.gameobjects.Player;

public class PlayerManager {

	/**
	 * Preference file and key for the serialized player; changing either makes existing saves
	 * unreadable.
	 */
	private static String PREF_KEY_GLOBAL = "com.renrelia.prefs";
	private static String PREF_KEY_PLAYER = "data.player";

	/**
	 * Save the player data.
	 * 
	 * @param player
	 */
	static public void savePlayerData(Player player) {
		// saving player data
		final Preferences preferences = Gdx.app.getPreferences(PREF_KEY_GLOBAL);
		preferences.putString(PREF_KEY_PLAYER, player.serialize());
		// Without flush the value only stays in memory and is lost if the app is killed.
		preferences.flush();
	}

	/**
	 * Load the player data, if there is any.
	 * 
	 * @return the saved player, or a new player if nothing was saved
	 */
	static public Player loadPlayerData() {
		final Preferences preferences = Gdx.app.getPreferences(PREF_KEY_GLOBAL);
		// libGDX returns "" for a missing key, so no save and an empty serialized string both
		// yield a new Player.
		String data = preferences.getString(PREF_KEY_PLAYER);
		return "".equals(data) ? new Player() : Player.getFromSerialized(data);
	}
}

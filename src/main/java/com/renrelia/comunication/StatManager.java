package com.renrelia.comunication;

import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

public interface StatManager {

	/**
	 * Triggered when a player starts a level.
	 * 
	 * @param level
	 */
	public void levelStart(Level level);

	/**
	 * Triggered when a player finishes the level. Logs whether the level and
	 * its bonus objectives were completed, along with the player data.
	 * 
	 * @param level
	 * @param complete
	 * @param bonus1Success
	 * @param bonus2Success
	 * @param player
	 */
	public void levelProgress(Level level, boolean complete,
			boolean bonus1Success, boolean bonus2Success, Player player);

	/**
	 * Triggered when an error scenario has occurred.
	 * 
	 * @param severity
	 * @param message
	 */
	public void log(int severity, String message);
}

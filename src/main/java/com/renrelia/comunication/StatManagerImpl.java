/*
 * Sends game events to the GameAnalytics SDK, which each new instance sets up from the given
 * Android activity before any event method can run. Level starts and ends become progression
 * events keyed by level id. Level ends also send player stats as design events, and errors become
 * error events.
 */
package com.renrelia.comunication;

import android.app.Activity;
import android.util.Base64;

import com.gameanalytics.sdk.GAProgressionStatus;
import com.gameanalytics.sdk.GameAnalytics;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

public class StatManagerImpl implements StatManager {

	private Activity mainActivity;

	public StatManagerImpl(Activity activity) {
		// Stored before initGameAnalytics runs, because that method passes it to the SDK.
		this.mainActivity = activity;

		initGameAnalytics();
	}

	private void initGameAnalytics() {
		GameAnalytics.configureBuild("android 1.0.0");

		//Setup virtual currencies
		GameAnalytics.configureAvailableResourceCurrencies("evolution_points");

		// init GA SDK
		GameAnalytics.initializeWithGameKey(mainActivity,
				new String(Base64.decode("MWE5YjgzMzlhNWNjNzM1OQ==", 0))
						+ new String(Base64.decode("ODgzNjMwZGEzMTBlZjRmOQ==", 0)),
				new String(Base64.decode("MjZmOTNiMDY5YWJlNzRjOA==", 0))
						+ new String(Base64.decode("YjVmM2ViMjNlM2Q0M2UwOTdkNThjYzQx", 0)));
	}

	@Override
	public void levelStart(Level level) {
		GameAnalytics.addProgressionEventWithProgressionStatus(
				GAProgressionStatus.Start, level.getLevelId());
	}

	@Override
	public void levelProgress(Level level, boolean complete,
			boolean bonus1Success, boolean bonus2Success, Player player) {
		// Status stays Fail unless complete is set; the bonus flags never change the progression
		// status.
		GAProgressionStatus status = GAProgressionStatus.Fail;
		if (complete)
			status = GAProgressionStatus.Complete;
		GameAnalytics.addProgressionEventWithProgressionStatus(status,
				level.getLevelId());

		// Builds the design event prefix. For example, id "1-3" with complete, bonus1 true and
		// bonus2 false gives "Level1_3:Success:Bonus1Success:Bonus2Fail:", and "Strength" and the
		// other stat names are then appended. An incomplete run gives "Level1_3:Fail:" and ignores
		// both bonus flags.
		String name = "Level" + level.getLevelId().replace('-', '_') + ":";

		if (complete) {
			name += "Success:";
			if (bonus1Success)
				name += "Bonus1Success:";
			else
				name += "Bonus1Fail:";

			if (bonus2Success)
				name += "Bonus2Success:";
			else
				name += "Bonus2Fail:";
		} else
			name += "Fail:";

		GameAnalytics.addDesignEventWithEventId(name + "Strength",
				player.strength);
		GameAnalytics.addDesignEventWithEventId(name + "Speed", player.speed);
		GameAnalytics.addDesignEventWithEventId(name + "Reproduction",
				player.reproduction);
		GameAnalytics.addDesignEventWithEventId(name + "Level", player.level);
		GameAnalytics.addDesignEventWithEventId(name + "EP",
				player.totalEvolutionPoints);
	}

	@Override
	public void log(int severity, String message) {
		GameAnalytics.addErrorEventWithSeverity(severity, message);
	}

}

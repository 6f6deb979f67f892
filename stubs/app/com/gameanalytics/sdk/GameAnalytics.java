/*
 * Stand-in for the GameAnalytics SDK, which no registry here serves. It has only the members that
 * StatManagerImpl calls: each event is logged and kept, in order, in EVENTS instead of being sent.
 * The game key and secret that it is handed are neither kept nor printed.
 */
package com.gameanalytics.sdk;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class GameAnalytics {

	/** The events reported since the start, oldest first. */
	public static final List<String> EVENTS = new ArrayList<>();

	private static void add(String event) {
		EVENTS.add(event);
		Log.i("GameAnalytics", event);
	}

	public static void configureBuild(String build) {
		add("build:" + build);
	}

	public static void configureAvailableResourceCurrencies(String... currencies) {
		add("currencies:" + String.join(",", currencies));
	}

	public static void initializeWithGameKey(Activity activity, String gameKey, String secretKey) {
		add("initialize");
	}

	public static void addProgressionEventWithProgressionStatus(GAProgressionStatus status, String progression) {
		add("progression:" + status + ":" + progression);
	}

	public static void addDesignEventWithEventId(String eventId, double value) {
		add("design:" + eventId + ":" + value);
	}

	public static void addErrorEventWithSeverity(int severity, String message) {
		add("error:" + severity + ":" + message);
	}
}

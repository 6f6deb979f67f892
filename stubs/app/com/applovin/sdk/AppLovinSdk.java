/*
 * Stand-in for the AppLovin ad SDK, served only as an Android archive that a Maven build can't
 * compile against. It shows no ads: initializeSdk does nothing.
 */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

	public static void initializeSdk(Context context) {
	}
}

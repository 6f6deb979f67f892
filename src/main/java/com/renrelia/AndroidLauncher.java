/*
 * Starts the game on Android: it initializes the AppLovin SDK, gives the shared MainGame its
 * purchase, data and stat services, then passes it to libgdx to run.
 */
package com.renrelia;

import android.os.Bundle;

import com.applovin.sdk.AppLovinSdk;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.renrelia.comunication.DataManagerImpl;
import com.renrelia.comunication.PurchaseManagerImpl;
import com.renrelia.comunication.StatManagerImpl;

/**
 * Android launcher of the renrelia game.
 */
public class AndroidLauncher extends AndroidApplication {

	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppLovinSdk.initializeSdk(this.getApplicationContext());

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		MainGame game = MainGame.getInstance();
		// The services are set before initialize, so screens built later can reach them through
		// getInstance.
		game.init(new PurchaseManagerImpl(), new DataManagerImpl(), new StatManagerImpl(this));
		initialize(game, config);
	}
}

package com.renrelia.game;

import helper.Callback;

/**
 * The home button's callback: each call goes unchanged to GameOverScreen.goHome.
 */
final class GameOverScreenHomeCallback implements Callback {
    private final Object delegate(Object argument) {
        return GameOverScreen.goHome(argument);
    }

    public GameOverScreenHomeCallback() {

    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

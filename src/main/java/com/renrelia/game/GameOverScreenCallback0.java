package com.renrelia.game;

import helper.Callback;

/**
 * Adapts the no-capture lambda in GameOverScreen to Callback by forwarding the argument unchanged.
 */
final class GameOverScreenCallback0 implements Callback {
    private final Object delegate(Object argument) {
        return GameOverScreen.goHome(argument);
    }

    public GameOverScreenCallback0() {

    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

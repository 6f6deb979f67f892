package com.renrelia.game;

import helper.Callback;

/**
 * Binds one captured value to a GameOverScreen lambda; the value is passed ahead of the argument.
 */
final class GameOverScreenCallback2 implements Callback {
    private final Object captured;
    private final Object delegate(Object argument) {
        // A captured value that is not a String throws ClassCastException here, on each call.
        return GameOverScreen.retryLevel((String) captured, argument);
    }

    public GameOverScreenCallback2(Object captured) {
        this.captured = captured;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

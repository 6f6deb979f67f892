package com.renrelia.game;

import helper.Callback;

/**
 * Binds one captured value to a GameOverScreen lambda; the value is passed ahead of the argument.
 */
final class GameOverScreenCallback1 implements Callback {
    private final Object captured;
    private final Object delegate(Object argument) {
        // A captured value that is not a String throws ClassCastException here, on each call.
        return GameOverScreen.playNextLevel((String) captured, argument);
    }

    public GameOverScreenCallback1(Object captured) {
        this.captured = captured;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

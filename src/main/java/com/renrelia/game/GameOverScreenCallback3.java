package com.renrelia.game;

import helper.Callback;

/**
 * Adapts the no-capture lambda in GameOverScreen to Callback by forwarding the argument unchanged.
 */
final class GameOverScreenCallback3 implements Callback {
    private final Object delegate(Object argument) {
        return GameOverScreen.openEvolution(argument);
    }

    public GameOverScreenCallback3() {

    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

package com.renrelia.game;

import helper.Callback;

/**
 * Binds an int to a GameOverScreen lambda and passes it ahead of the argument.
 */
final class GameOverScreenCallback4 implements Callback {
    private final int captured;
    private final Object delegate(Object argument) {
        return GameOverScreen.backToLevelGroup(captured, argument);
    }

    public GameOverScreenCallback4(int captured) {
        this.captured = captured;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

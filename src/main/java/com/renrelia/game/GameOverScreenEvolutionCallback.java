package com.renrelia.game;

import helper.Callback;

/**
 * The evolution button's callback: each call goes unchanged to GameOverScreen.openEvolution.
 */
final class GameOverScreenEvolutionCallback implements Callback {
    private final Object delegate(Object argument) {
        return GameOverScreen.openEvolution(argument);
    }

    public GameOverScreenEvolutionCallback() {

    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

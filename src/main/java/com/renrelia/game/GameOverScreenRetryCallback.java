package com.renrelia.game;

import helper.Callback;

/**
 * Binds the played level's file to GameOverScreen.retryLevel; it is passed ahead of the argument.
 */
final class GameOverScreenRetryCallback implements Callback {
    private final String levelFile;
    private final Object delegate(Object argument) {
        return GameOverScreen.retryLevel(levelFile, argument);
    }

    public GameOverScreenRetryCallback(String levelFile) {
        this.levelFile = levelFile;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

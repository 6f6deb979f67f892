package com.renrelia.game;

import helper.Callback;

/**
 * Binds the next level's file to GameOverScreen.playNextLevel; it is passed ahead of the argument.
 */
final class GameOverScreenNextLevelCallback implements Callback {
    private final String nextLevelFile;
    private final Object delegate(Object argument) {
        return GameOverScreen.playNextLevel(nextLevelFile, argument);
    }

    public GameOverScreenNextLevelCallback(String nextLevelFile) {
        this.nextLevelFile = nextLevelFile;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

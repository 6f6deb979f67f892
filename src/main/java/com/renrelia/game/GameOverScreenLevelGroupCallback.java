package com.renrelia.game;

import helper.Callback;

/**
 * Binds the played level's group to GameOverScreen.backToLevelGroup and passes it ahead of the
 * argument.
 */
final class GameOverScreenLevelGroupCallback implements Callback {
    private final int group;
    private final Object delegate(Object argument) {
        return GameOverScreen.backToLevelGroup(group, argument);
    }

    public GameOverScreenLevelGroupCallback(int group) {
        this.group = group;
    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

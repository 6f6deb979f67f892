package com.renrelia.game;

import helper.Callback;

/**
 * The back button's callback for a level outside any group: each call goes unchanged to
 * GameOverScreen.backToLevelGroups.
 */
final class GameOverScreenLevelGroupsCallback implements Callback {
    private final Object delegate(Object argument) {
        return GameOverScreen.backToLevelGroups(argument);
    }

    public GameOverScreenLevelGroupsCallback() {

    }

    @Override
    public final Object call(Object argument) {
        return delegate(argument);
    }
}

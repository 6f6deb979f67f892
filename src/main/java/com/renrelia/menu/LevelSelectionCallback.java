package com.renrelia.menu;

import helper.Callback;

/**
 * Forwards each call to LevelSelectionScreen.playLevel with the button's level file.
 */
final class LevelSelectionCallback implements Callback {
    private final String levelFile;

    private final Object delegate(Object arg) {
        return LevelSelectionScreen.playLevel(levelFile, arg);
    }

    public LevelSelectionCallback(String levelFile) {
        this.levelFile = levelFile;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

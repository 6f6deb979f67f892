package com.renrelia.menu;

import helper.Callback;

/**
 * Captures nothing; every call goes unchanged to LevelGroupSelectionScreen.
 */
final class LevelGroupSelectionCallback implements Callback {
    private final Object delegate(Object arg) {
        return LevelGroupSelectionScreen.doNothing(arg);
    }

    public LevelGroupSelectionCallback() {
        super();
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

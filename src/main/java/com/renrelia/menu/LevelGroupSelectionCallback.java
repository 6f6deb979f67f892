package com.renrelia.menu;

import helper.Callback;

/**
 * The "..." placeholder's callback: captures nothing, and every call goes unchanged to
 * LevelGroupSelectionScreen.doNothing.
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

package com.renrelia.menu;

import helper.Callback;

/**
 * Keeps the int group fixed at construction and passes it to
 * LevelGroupSelectionScreen.openLevelGroup on every call.
 */
final class LevelGroupSelectionCallbackWithGroup implements Callback {
    private final int group;

    private final Object delegate(Object arg) {
        return LevelGroupSelectionScreen.openLevelGroup(group, arg);
    }

    public LevelGroupSelectionCallbackWithGroup(int group) {
        this.group = group;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

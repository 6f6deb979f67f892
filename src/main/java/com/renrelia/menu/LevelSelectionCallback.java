package com.renrelia.menu;

import helper.Callback;

/**
 * Forwards each call to LevelSelectionScreen with the captured group. The cast to String happens
 * at call time, not at construction.
 */
final class LevelSelectionCallback implements Callback {
    private final Object group;

    private final Object delegate(Object arg) {
        return LevelSelectionScreen.playLevel((String) group, arg);
    }

    public LevelSelectionCallback(Object obj) {
        group = obj;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

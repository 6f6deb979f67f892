package com.renrelia.menu;

import helper.Callback;

/**
 * Holds the screen itself. Each call casts it to EvolutionScreen and runs the method on that
 * instance.
 */
final class EvolutionScreenCallback6 implements Callback {
    private final Object screen;

    private final Object delegate(Object arg) {
        return ((EvolutionScreen) screen).restartHelp(arg);
    }

    public EvolutionScreenCallback6(Object obj) {
        screen = obj;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

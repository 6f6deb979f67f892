package com.renrelia.menu;

import helper.Callback;

/**
 * Holds the screen itself, and each call runs restartHelp on that instance.
 */
final class EvolutionScreenHelpCallback implements Callback {
    private final EvolutionScreen screen;

    private final Object delegate(Object arg) {
        return screen.restartHelp(arg);
    }

    public EvolutionScreenHelpCallback(EvolutionScreen screen) {
        this.screen = screen;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

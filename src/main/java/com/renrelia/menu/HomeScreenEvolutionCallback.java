package com.renrelia.menu;

import helper.Callback;

/**
 * The DNA button's callback: each call goes unchanged to HomeScreen.openEvolution.
 */
final class HomeScreenEvolutionCallback implements Callback {
    private final Object delegate(Object arg) {
        return HomeScreen.openEvolution(arg);
    }

    public HomeScreenEvolutionCallback() {
        super();
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

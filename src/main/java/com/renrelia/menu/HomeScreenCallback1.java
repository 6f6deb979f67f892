package com.renrelia.menu;

import helper.Callback;

/**
 * Stateless; each call goes unchanged to the matching static method on HomeScreen.
 */
final class HomeScreenCallback1 implements Callback {
    private final Object delegate(Object arg) {
        return HomeScreen.openEvolution(arg);
    }

    public HomeScreenCallback1() {
        super();
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

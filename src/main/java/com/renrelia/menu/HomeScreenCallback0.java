package com.renrelia.menu;

import helper.Callback;

/**
 * Stateless; each call goes unchanged to the matching static method on HomeScreen.
 */
final class HomeScreenCallback0 implements Callback {
    private final Object delegate(Object arg) {
        return HomeScreen.openLevelGroups(arg);
    }

    public HomeScreenCallback0() {
        super();
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

package com.renrelia.menu;

import helper.Callback;

/**
 * The play button's callback: each call goes unchanged to HomeScreen.openLevelGroups.
 */
final class HomeScreenPlayCallback implements Callback {
    private final Object delegate(Object arg) {
        return HomeScreen.openLevelGroups(arg);
    }

    public HomeScreenPlayCallback() {
        super();
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

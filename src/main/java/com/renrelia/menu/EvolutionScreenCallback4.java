package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen. The Player cast happens at call time,
 * not at construction.
 */
final class EvolutionScreenCallback4 implements Callback {
    private final Object player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.addStrength((Player) player, arg);
    }

    public EvolutionScreenCallback4(Object obj) {
        player = obj;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

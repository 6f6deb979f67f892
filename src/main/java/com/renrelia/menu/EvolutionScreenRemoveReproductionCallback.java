/*
 * Adapts the static EvolutionScreen.removeReproduction to the helper Callback interface: the
 * player fixed at construction goes first, and call's argument and its result pass through
 * unchanged.
 */
package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen.removeReproduction.
 */
final class EvolutionScreenRemoveReproductionCallback implements Callback {
    private final Player player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.removeReproduction(player, arg);
    }

    public EvolutionScreenRemoveReproductionCallback(Player player) {
        this.player = player;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

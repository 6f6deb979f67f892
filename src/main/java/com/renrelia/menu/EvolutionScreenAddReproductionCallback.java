/*
 * Adapts the static EvolutionScreen.addReproduction to the helper Callback interface: the player
 * fixed at construction goes first, and call's argument and its result pass through unchanged.
 */
package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen.addReproduction.
 */
final class EvolutionScreenAddReproductionCallback implements Callback {
    private final Player player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.addReproduction(player, arg);
    }

    public EvolutionScreenAddReproductionCallback(Player player) {
        this.player = player;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

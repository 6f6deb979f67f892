/*
 * Adapts the static EvolutionScreen.addStrength to the helper Callback interface: the player fixed
 * at construction goes first, and call's argument and its result pass through unchanged.
 */
package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen.addStrength.
 */
final class EvolutionScreenAddStrengthCallback implements Callback {
    private final Player player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.addStrength(player, arg);
    }

    public EvolutionScreenAddStrengthCallback(Player player) {
        this.player = player;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

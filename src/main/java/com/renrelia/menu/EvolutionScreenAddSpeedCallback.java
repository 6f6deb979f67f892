/*
 * Adapts the static EvolutionScreen.addSpeed to the helper Callback interface: the player fixed at
 * construction goes first, and call's argument and its result pass through unchanged.
 */
package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen.addSpeed.
 */
final class EvolutionScreenAddSpeedCallback implements Callback {
    private final Player player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.addSpeed(player, arg);
    }

    public EvolutionScreenAddSpeedCallback(Player player) {
        this.player = player;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

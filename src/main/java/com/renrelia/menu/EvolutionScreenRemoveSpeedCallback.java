/*
 * Adapts the static EvolutionScreen.removeSpeed to the helper Callback interface: the player fixed
 * at construction goes first, and call's argument and its result pass through unchanged.
 */
package com.renrelia.menu;

import com.renrelia.game.gameobjects.Player;

import helper.Callback;

/**
 * Holds a player and forwards each call to EvolutionScreen.removeSpeed.
 */
final class EvolutionScreenRemoveSpeedCallback implements Callback {
    private final Player player;

    private final Object delegate(Object arg) {
        return EvolutionScreen.removeSpeed(player, arg);
    }

    public EvolutionScreenRemoveSpeedCallback(Player player) {
        this.player = player;
    }

    public final Object call(Object arg0) {
        return delegate(arg0);
    }
}

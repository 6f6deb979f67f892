package com.renrelia.game.gameobjects;

import com.renrelia.game.GameHistory;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting lost player cells.
 */
final class PlayerLostEventPredicate
  implements Predicate<GameHistory.Event> {
  public boolean test(GameHistory.Event event) {
    return BonusFactory.isPlayerLostEvent(event);
  }
}

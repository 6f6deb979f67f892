package com.renrelia.game.gameobjects;

import com.renrelia.game.GameHistory;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting lost player cells. A non-Event argument throws
 * ClassCastException.
 */
final class PlayerLostEventPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isPlayerLostEvent((GameHistory.Event)object);
  }
}

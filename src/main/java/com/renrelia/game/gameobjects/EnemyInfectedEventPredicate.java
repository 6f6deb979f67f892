package com.renrelia.game.gameobjects;

import com.renrelia.game.GameHistory;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting enemy infections. A non-Event argument throws
 * ClassCastException.
 */
final class EnemyInfectedEventPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isEnemyInfectedEvent((GameHistory.Event)object);
  }
}

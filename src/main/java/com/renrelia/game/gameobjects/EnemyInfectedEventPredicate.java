package com.renrelia.game.gameobjects;

import com.renrelia.game.GameHistory;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting enemy infections.
 */
final class EnemyInfectedEventPredicate
  implements Predicate<GameHistory.Event> {
  public boolean test(GameHistory.Event event) {
    return BonusFactory.isEnemyInfectedEvent(event);
  }
}

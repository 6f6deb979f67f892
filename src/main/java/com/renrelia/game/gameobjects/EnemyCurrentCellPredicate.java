package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting enemy cells to Predicate. A non-Cell argument throws
 * ClassCastException.
 */
final class EnemyCurrentCellPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isCellOwnedByEnemy((Cell)object);
  }
}

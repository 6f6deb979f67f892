package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting special enemy cells. A non-Cell argument throws
 * ClassCastException.
 */
final class EnemyCurrentSpecialCellPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isSpecialCellOwnedByEnemy((Cell)object);
  }
}

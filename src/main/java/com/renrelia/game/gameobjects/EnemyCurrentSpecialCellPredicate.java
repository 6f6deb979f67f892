package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting special enemy cells. A non-Cell argument throws
 * ClassCastException.
 */
final class EnemyCurrentSpecialCellPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.com_renrelia_game_gameobjects_BonusFactory_lambda$getEnemyCurrentSpecialCellCount$4((Cell)object);
  }
}

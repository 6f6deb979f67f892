package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting special enemy cells.
 */
final class EnemyCurrentSpecialCellPredicate
  implements Predicate<Cell> {
  public boolean test(Cell cell) {
    return BonusFactory.isSpecialCellOwnedByEnemy(cell);
  }
}

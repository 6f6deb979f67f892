package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting enemy cells to Predicate.
 */
final class EnemyCurrentCellPredicate
  implements Predicate<Cell> {
  public boolean test(Cell cell) {
    return BonusFactory.isCellOwnedByEnemy(cell);
  }
}

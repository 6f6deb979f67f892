package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting blank cells.
 */
final class BlankCellPredicate
  implements Predicate<Cell> {
  public boolean test(Cell cell) {
    return BonusFactory.isCellBlank(cell);
  }
}

package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting player cells.
 */
final class PlayerCurrentCellPredicate
  implements Predicate<Cell> {
  public boolean test(Cell cell) {
    return BonusFactory.isCellOwnedByPlayer(cell);
  }
}

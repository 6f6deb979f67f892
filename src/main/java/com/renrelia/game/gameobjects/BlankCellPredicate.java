package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting blank cells. A non-Cell argument throws
 * ClassCastException.
 */
final class BlankCellPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isCellBlank((Cell)object);
  }
}

package com.renrelia.game.gameobjects;

import java.util.function.Predicate;

/**
 * Adapts a BonusFactory check for counting player cells. A non-Cell argument throws
 * ClassCastException.
 */
final class PlayerCurrentCellPredicate
  implements Predicate {
  public boolean test(Object object) {
    return BonusFactory.isCellOwnedByPlayer((Cell)object);
  }
}

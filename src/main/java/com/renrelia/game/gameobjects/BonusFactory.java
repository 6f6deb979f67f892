/*
 * Builds each bonus type as an anonymous Bonus whose updateStatus tests the game world against the
 * threshold nParam, using the counting helpers below: some count events in the game history,
 * others count cells on the level now. Several types latch: bad_loser, this_ones_mine,
 * stop_spreading and not_this_one stop checking once invalid, while gogogo and crush_it stop once
 * valid; best_for_last and speedster are recomputed on every call. A verdict therefore depends on
 * updateStatus being called throughout play.
 */
package com.renrelia.game.gameobjects;

import com.renrelia.game.GameHistory;
import com.renrelia.game.GameWorld;

import helper.I18n;

import java.util.Optional;

public class BonusFactory {

    public static final String BONUS_TYPE_BAD_LOSER = "bad_loser";
    public static final String BONUS_TYPE_THIS_ONES_MINE = "this_ones_mine";
    public static final String BONUS_TYPE_GOGOGO = "gogogo";
    public static final String BONUS_TYPE_STOP_SPREADING = "stop_spreading";
    public static final String BONUS_TYPE_CONTROL_FREAK = "control_freak";
    public static final String BONUS_TYPE_BEST_FOR_LAST = "best_for_last";
    public static final String BONUS_TYPE_NOT_THIS_ONE = "not_this_one";
    public static final String BONUS_TYPE_SPEEDSTER = "speedster";
    public static final String BONUS_TYPE_LATE_START = "late_start";
    public static final String BONUS_TYPE_CRUSH_IT = "crush_it";

    /**
     * An unrecognised type string falls through to null, and a null type makes the string switch
     * throw NullPointerException. Types that override getDescription also hand nParam to the
     * translation lookup.
     */
    public static Bonus createBonus(final String bonusType, final int nParam) {
        switch (bonusType) {
            case BONUS_TYPE_BAD_LOSER:
                return new Bonus(bonusType, true) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Lost events are counted over the whole history and checking stops once
                        // it fails, so with nParam 3 the fourth lost cell forfeits the bonus for
                        // good, even if cells are regained later.
                        if (isValid) {
                            isValid = getPlayerLostCellCount(gameWorld) <= nParam ? true : false;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_THIS_ONES_MINE:
                return new Bonus(bonusType, true) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        if (isValid) {
                            // This uses the enemy's current cell count, so one check with the
                            // enemy above nParam, e.g. 6 cells against 5, ends the bonus
                            // permanently.
                            isValid = getEnemyCurrentCellCount(gameWorld) <= nParam ? true : false;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_GOGOGO:
                return new Bonus(bonusType, false) {
                    private Cell firstPlayerCapturedCell = null;

                    private Cell getFirstCellCapturedByPlayer(final GameWorld gameWorld) {
                        // Once found, the cell is kept for the rest of this game.
                        if (firstPlayerCapturedCell == null) {
                            // The scan takes the first history event whose cell is owned by the
                            // player at the moment of this call, which tests the cell's present
                            // owner rather than the event's infectedByPlayer flag.
                            Optional<GameHistory.Event> firstPlayerCapturedEvent = gameWorld.getHistory().getEvents()
                                    .stream()
                                    .filter(event -> event.cell.isOwnedByPlayer())
                                    .findFirst();

                            if (firstPlayerCapturedEvent.isPresent()) {
                                GameHistory.Event event = firstPlayerCapturedEvent.get();
                                firstPlayerCapturedCell = event.cell;
                                return firstPlayerCapturedCell;
                            }
                        }

                        return firstPlayerCapturedCell;
                    }

                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // This is only evaluated while still invalid, and the cached cell never
                        // changes, so once that cell proves special the bonus stays earned.
                        if (!isValid) {
                            Cell firstPlayerCapturedCell = getFirstCellCapturedByPlayer(gameWorld);

                            if (firstPlayerCapturedCell != null) {
                                isValid = firstPlayerCapturedCell.isSpecial();
                            }
                        }
                    }
                };

            case BONUS_TYPE_STOP_SPREADING:
                return new Bonus(bonusType, true) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        if (isValid) {
                            // The count covers every history event not infected by the player,
                            // meaning all enemy infections since the start rather than enemy cells
                            // held now; exceeding nParam ends the bonus permanently.
                            isValid = getEnemyInfectedCellCount(gameWorld) <= nParam ? true : false;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_CONTROL_FREAK:
                return new Bonus(bonusType, true) {

                    private boolean wasValidOnce = false;

                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Checks run until the player first holds nParam cells and afterwards only
                        // while that holds, e.g. with nParam 5, counts 3, 6, 4 give false, true,
                        // then a frozen false; before the first success a low count does not end
                        // it.
                        if (!wasValidOnce || isValid) {
                            isValid = getPlayerCurrentCellCount(gameWorld) >= nParam ? true : false;
                            wasValidOnce |= isValid;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_BEST_FOR_LAST:
                return new Bonus(bonusType, false) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Not latched: the bonus holds exactly while the player's most recent
                        // capture is a special cell, and is false when there is none.
                        isValid = getLastPlayerInfectedCell(gameWorld) != null ?
                                getLastPlayerInfectedCell(gameWorld).isSpecial() : false;
                    }
                };

            case BONUS_TYPE_NOT_THIS_ONE:
                return new Bonus(bonusType, true) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        if (isValid) {
                            // The bonus is lost for good the first time the enemy holds any
                            // special cell.
                            isValid = getEnemyCurrentSpecialCellCount(gameWorld) == 0 ? true : false;
                        }
                    }
                };

            case BONUS_TYPE_SPEEDSTER:
                return new Bonus(bonusType, true) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Not latched, so the value from the last call decides: true while total
                        // elapsed time is below nParam.
                        isValid = gameWorld.getTotalElapsedTime() < nParam ? true : false;
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_LATE_START:
                return new Bonus(bonusType, true) {

                    private boolean hasEnemyEnoughCells = false;

                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Until the enemy reaches nParam cells, each call makes the bonus false if
                        // the player has chunks under way, and false then sticks; e.g. with nParam
                        // 10, sending chunks while the enemy holds 7 cells loses it, while waiting
                        // until it holds 10 freezes it as valid.
                        if (isValid && !hasEnemyEnoughCells) {
                            hasEnemyEnoughCells = getEnemyCurrentCellCount(gameWorld) >= nParam ? true : false;
                            isValid = !gameWorld.hasPlayerVirusChunks() ? true : false;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };

            case BONUS_TYPE_CRUSH_IT:
                return new Bonus(bonusType, false) {
                    @Override
                    public void updateStatus(GameWorld gameWorld) {
                        // Latched once the enemy holds no cell while nParam cells are still blank.
                        if (!isValid) {
                            // E.g. with nParam 4, no enemy cells and 6 blank cells earn it; with
                            // only 3 blank cells it is retried on later calls.
                            isValid = getEnemyCurrentCellCount(gameWorld) == 0 && getBlankCellCount(gameWorld) >= nParam;
                        }
                    }

                    @Override
                    public String getDescription() {
                        return I18n.t(descriptionKey, nParam);
                    }
                };
        }

        // Reached only for an unrecognised type, so callers must handle null.
        return null;
    }
    
    /**
     * The cell was not neutral before and the player did not infect it, so enemy captures of
     * neutral cells are excluded.
     */
    static boolean isPlayerLostEvent(GameHistory.Event event) {
        return !event.wasNeutral && !event.infectedByPlayer;
    }

    private static long getPlayerLostCellCount(final GameWorld gameWorld) {
        return gameWorld.getHistory().getEvents().stream().filter(BonusFactory::isPlayerLostEvent).count();
    }

    static boolean isEnemyInfectedEvent(GameHistory.Event event) {
        return !event.infectedByPlayer;
    }

    private static long getEnemyInfectedCellCount(GameWorld gameWorld) {
        return gameWorld.getHistory().getEvents()
                .stream()
                .filter(BonusFactory::isEnemyInfectedEvent)
                .count();
    }

    static boolean isCellOwnedByPlayer(Cell cell) {
        return cell.isOwnedByPlayer();
    }

    /**
     * Counts present ownership across the level's cells, not history events.
     */
    private static long getPlayerCurrentCellCount(GameWorld gameWorld) {
        return gameWorld.getLevel().getCells().stream()
                .filter(BonusFactory::isCellOwnedByPlayer)
                .count();
    }

    static boolean isCellOwnedByEnemy(Cell cell) {
        return cell.isOwnedByEnemy();
    }

    private static long getEnemyCurrentCellCount(GameWorld gameWorld) {
        return gameWorld.getLevel().getCells().stream()
                .filter(BonusFactory::isCellOwnedByEnemy)
                .count();
    }

    /**
     * The result may be null, which best_for_last tests before reading isSpecial.
     */
    private static Cell getLastPlayerInfectedCell(GameWorld gameWorld) {
        return gameWorld.getHistory().getLastPlayerCapture();
    }

    static boolean isSpecialCellOwnedByEnemy(Cell cell) {
        return cell.isOwnedByEnemy() && cell.isSpecial();
    }

    private static long getEnemyCurrentSpecialCellCount(GameWorld gameWorld) {
        return gameWorld.getLevel().getCells().stream()
                .filter(BonusFactory::isSpecialCellOwnedByEnemy)
                .count();
    }

    static boolean isCellBlank(Cell cell) {
        return cell.isBlank();
    }
    /**
     * Blank follows Cell.isBlank, so cells with no virus or a neutral one both count.
     */
    private static long getBlankCellCount(GameWorld gameWorld) {
        return gameWorld.getLevel().getCells().stream()
                .filter(BonusFactory::isCellBlank)
                .count();
    }
}

/*
 * Opponent for a virus strong in strength and reproduction, with no separate defence step. While
 * empty cells remain, every allied cell above 30% of its maximum spreads to its nearest empty
 * cell, preferring one no allied chunk is heading to. Once none remain, each qualifying allied
 * cell sends two attacks at its closest enemy.
 */
package com.renrelia.ai;

import com.badlogic.gdx.Gdx;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;

import java.util.List;

public class AIStrengthReproduction extends AIBase {

    private static final float MIN_PERCENTAGE_FOR_ATTACK = 0.3f;
    private static final float MIN_PERCENTAGE_FOR_ATTACK_WHEN_UNDER_ATTACK = 0.5f;
    private static final float MIN_PERCENTAGE_FOR_INFECTION = 0.3f;

    public AIStrengthReproduction(GameWorld world, Cell cell) {
        super(world, cell);
    }

    @Override
    public boolean update(float dt) {
        // Super method
        if (!super.update(dt))
            return false;

        // Priority 1 : If available cells, occupy them
        if (getEmptyCells().isEmpty()) {
            Gdx.app.debug("AI", "Strength/Repro - No empty cell");
            // When there are no more free cells, fire away!
            for (Cell vs : getAlliedCells()) {
                // Get closest enemy cell
                Cell mincell = getClosestEnemyCell(vs);
                // The threshold depends on whether enemy chunks target this cell. With a maximum
                // of 100, an untargeted cell attacks above 30 and a targeted one only above 50, so
                // a cell holding 40 waits while it is being attacked.
                if (    mincell != null
                        && ((vs.getVirusAmount() > vs.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_ATTACK_WHEN_UNDER_ATTACK
                        && getEnemyChunksTowardsTarget(vs) > 0)
                        || (vs.getVirusAmount() > vs.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_ATTACK
                        && getEnemyChunksTowardsTarget(vs) == 0))) {
                    Gdx.app.debug("AI", "Strength/Repro - Attacking closest enemy");
                    // If enough power, attack
                    triggerAttack(vs, mincell);
                    triggerAttack(vs, mincell);
                }
            }
            return true;
        }

        // Else we try to spawn on empty cells
        Gdx.app.debug("AI", "Strength/Repro - Found empty cells");
        for (Cell cell : getAlliedCells()) {
            Cell mincell = getClosestEmptyCellNotUnderAttack(cell);
            // Trigger reproduction
            if (     mincell != null
                    && cell.getVirusAmount() > cell.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_INFECTION) {
                Gdx.app.debug("AI", "Strength/Repro - Infecting empty cell");
                triggerAttack(cell, mincell);
            }
        }
        return true;
    }

    /**
     * Null when no enemy cell exists; otherwise the enemy nearest to cell, ties keeping the set's
     * iteration order.
     */
    private Cell getClosestEnemyCell(Cell cell) {
        if (getEnemyCells().isEmpty())
            return null;
        return getSortedClosestCellsToTarget(getEnemyCells(), cell).get(0);
    }

    /**
     * Returns the nearest empty cell with no allied chunk heading to it, falling back to the
     * nearest empty cell overall; null when none exist.
     */
    private Cell getClosestEmptyCellNotUnderAttack(Cell cell) {
        List<Cell> emptyCells = getSortedClosestCellsToTarget(getEmptyCells(), cell);
        if (emptyCells.size() == 0)
            return null;
        // Selection of closest non attacked cell
        for (Cell c : emptyCells) {
            if (getAlliedChunksTowardsTarget(c) == 0)
                return c;
        }
        return emptyCells.get(0);
    }
}

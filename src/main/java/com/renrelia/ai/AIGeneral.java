package com.renrelia.ai;

import com.badlogic.gdx.Gdx;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.VirusChunk;

import java.util.HashSet;
import java.util.List;

/**
 * Attacks weak enemies, defends with two helpers and expands toward nearby large cells.
 */
public class AIGeneral extends AIBase {

    protected float timer = 0;

    private static final float MIN_PERCENTAGE_FOR_INTERVENTION = 0.2f;
    private static final float MIN_PERCENTAGE_FOR_TRIPLE_ATTACK = 0.5f;

    private static final int NUMBER_OF_DEFENDERS = 2;


    public AIGeneral(GameWorld world, Cell cell) {
        super(world, cell);
    }

    @Override
    public boolean update(float dt) {
        // Super method
        if (!super.update(dt))
            return false;

        // Priority 1: Attack if good time to capture enemy cell
        for (Cell c : getEnemyCells()) {
            // Any enemy holding less than a quarter of our total power gets every allied cell sent
            // at it, and several may be hit in one tick.
            if (getTotalPower() > c.getVirusAmount() * 4) {
                Gdx.app.debug("AI", "General - Generic attack weak enemy cell");
                globalAttack(c);
            }
        }

        // Priority 2: Generic defend against being attacked
        HashSet<Cell> underAttack = new HashSet<Cell>();
        // Collected in a set, so a cell targeted by many enemy chunks is defended only once per
        // tick.
        for (VirusChunk vc : getEnemyVirusChunks()) {
            if (     isAlliedCell(vc.getTarget())
                    && !underAttack.contains(vc.getTarget())) {
                underAttack.add(vc.getTarget());
            }
        }
        for (Cell cell : underAttack) {
            Gdx.app.debug("AI", "General - Generic defend attacked allied cell");
            defendCell(cell, MIN_PERCENTAGE_FOR_INTERVENTION, NUMBER_OF_DEFENDERS);
        }

        // Priority 3: If there are available cells
        if (getEmptyCells().isEmpty()) {
            Gdx.app.debug("AI", "General - No empty cell");
            // Option 1 => Attack a target once we have 4 times its power
            Cell bestTarget = calculateBestTarget();
            if (bestTarget == null) {
                Gdx.app.debug("AI", "General - Wait until enough power to attack");
                // Option 2 => Wait until a minimum power, then do a triple
                // attack on weakest cell possible
                Cell weakestEnemy = getWeakestEnemyCell();
                // Triple attack only when allied cells hold more than half their combined maximum.
                // A total maximum of 200 needs above 100.
                if (     weakestEnemy != null
                        && getTotalPower() > getTotalMaximumPower() * MIN_PERCENTAGE_FOR_TRIPLE_ATTACK) {
                    Gdx.app.debug("AI", "General - Triple attack");
                    globalAttack(weakestEnemy);
                    globalAttack(weakestEnemy);
                    globalAttack(weakestEnemy);
                }
            } else {
                // 4 times more power than the target
                Gdx.app.debug("AI", "General - Attack target with less than 4 times allied power");
                globalAttack(bestTarget);
            }
        } else {
            Gdx.app.debug("AI", "General - Found empty cells");
            for (Cell cell : getAlliedCells()) {
                // Selection of biggest cell of first three
                List<Cell> emptyCells = getSortedClosestCellsToTarget(getEmptyCells(), cell);
                Cell maxcell = emptyCells.get(0);
                if (emptyCells.size() >= 2 && emptyCells.get(1).getSize() > maxcell.getSize())
                    maxcell =  emptyCells.get(1);
                if (emptyCells.size() >= 3 && emptyCells.get(2).getSize() > maxcell.getSize())
                    maxcell =  emptyCells.get(2);
                // Trigger reproduction
                Gdx.app.debug("AI", "General - Infect empty cell");
                // Leaves the cell alone if one of our chunks is already on its way there.
                if (getAlliedChunksTowardsTarget(maxcell) == 0)
                    triggerAttack(cell, maxcell);
            }
        }
        return true;
    }

    /**
     * Return the strongest enemy cell whose power is less than a quarter of the total allied power.
     * @return Virus cell object, null if not possible.
     */
    private Cell calculateBestTarget() {
        float totalPower = getTotalPower();
        Cell strongestTarget = null;
        for (Cell c : getEnemyCells()) {
            if (    // Must be weaker than a quarter of the total allied power
                       c.getVirusAmount()*4 < totalPower
                    // Must be stronger than previous found
                    && (strongestTarget == null || c.getVirusAmount() > strongestTarget.getVirusAmount())) {
                strongestTarget = c;
            }
        }
        return strongestTarget;
    }
}

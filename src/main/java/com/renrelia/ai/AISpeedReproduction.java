/*
 * Opponent for a virus strong in speed and reproduction. After the base throttle, it first sends
 * help to allied cells that enemy chunks are targeting. It then spreads onto empty cells, or, once
 * none are left, attacks the weakest enemy from every cell holding enough virus.
 */
package com.renrelia.ai;

import com.badlogic.gdx.Gdx;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.VirusChunk;

import java.util.HashSet;

public class AISpeedReproduction extends AIBase {

    private static final float MIN_PERCENTAGE_FOR_INTERVENTION = 0.1f;
    private static final float MIN_PERCENTAGE_FOR_ATTACK = 0.5f;
    private static final float MIN_PERCENTAGE_FOR_INFECTION = 0.1f;


    private static final int NUMBER_OF_DEFENDERS = 5;

    public AISpeedReproduction(GameWorld world, Cell cell) {
        super(world, cell);
    }

    @Override
    public boolean update(float dt) {
        // Super method
        if (!super.update(dt))
            return false;

        // Priority 1: Generic defend against being attacked
        HashSet<Cell> underAttack = new HashSet<Cell>();
        for (VirusChunk vc : getEnemyVirusChunks()) {
            // Targets that already have an allied chunk heading to them are skipped, so help is
            // not sent again while earlier help is on its way; the set drops duplicate targets.
            if (isAlliedCell(vc.getTarget()) && getAlliedChunksTowardsTarget(vc.getTarget()) == 0)
                underAttack.add(vc.getTarget());
        }
        for (Cell cell : underAttack) {
            Gdx.app.debug("AI", "Speed/Repro - Generic defend attacked allied cell");
            defendCell(cell, MIN_PERCENTAGE_FOR_INTERVENTION, NUMBER_OF_DEFENDERS);
        }

        // Priority 2: If available cells, occupy them
        if (getEmptyCells().isEmpty()) {
            Gdx.app.debug("AI", "Speed/Repro - No empty cell");
            // When there are no more free cells, fire away!
            for (Cell vs : getAlliedCells()) {
                // If enough power, attack weakest
                Cell weakest = getWeakestEnemyCell();
                // Each allied cell attacks only above half its own maximum, for example more than
                // 50 of 100, and the weakest enemy is looked up again on every pass.
                if (    weakest != null
                        && vs.getVirusAmount() > vs.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_ATTACK) {
                    Gdx.app.debug("AI", "Speed/Repro - Attacking weakest enemy");
                    triggerAttack(vs, weakest);
                }
            }
            return true;
        }


        Gdx.app.debug("AI", "Speed/Repro - Found empty cells");
        for (Cell cell : getAlliedCells()) {
            // Spreads to the biggest empty cell, with nearer cells winning size ties, when the
            // sender holds over 10% of its maximum and no allied chunk already targets that cell.
            Cell maxcell = getBiggestClosestEmptyCell(cell);

            // Trigger reproduction
            if (    maxcell != null
                    && cell.getVirusAmount() > cell.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_INFECTION
                    && getAlliedChunksTowardsTarget(maxcell)==0) {
                Gdx.app.debug("AI", "Speed/Repro - Infecting empty cell");
                triggerAttack(cell, maxcell);
            }
        }
        return true;
    }
}

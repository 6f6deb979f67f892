package com.renrelia.ai;

import com.badlogic.gdx.Gdx;
import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.VirusChunk;

import java.util.HashSet;

public class AIStrengthSpeed extends AIBase {

    private static final float MIN_PERCENTAGE_FOR_INTERVENTION = 0.1f;
    private static final float MIN_PERCENTAGE_FOR_ATTACK = 0.3f;
    private static final float MIN_PERCENTAGE_FOR_INFECTION = 0.1f;


    private static final int NUMBER_OF_DEFENDERS = 3;

    /**
     * Start-up delay. It only shrinks on ticks that pass the reaction gate, and then by that
     * tick's dt. At 0.016 per frame, 63 ticks are needed, about 440 frames or seven seconds.
     */
    private float start_temporisation = 1;

    public AIStrengthSpeed(GameWorld world, Cell cell) {
        super(world, cell);
    }

    @Override
    public boolean update(float dt) {
        // Super method
        if (!super.update(dt))
            return false;

        if (start_temporisation > 0)
            start_temporisation -= dt;

        // Priority 1: Generic defend against being attacked
        HashSet<Cell> underAttack = new HashSet<Cell>();
        for (VirusChunk vc : getEnemyVirusChunks()) {
            if (isAlliedCell(vc.getTarget()) && getAlliedChunksTowardsTarget(vc.getTarget()) == 0) {
                underAttack.add(vc.getTarget());
            }
        }
        // Up to three helpers, each holding more than 10% of its maximum.
        for (Cell cell : underAttack) {
            Gdx.app.debug("AI", "Strength/Speed - Generic defend attacked allied cell");
            defendCell(cell, MIN_PERCENTAGE_FOR_INTERVENTION, NUMBER_OF_DEFENDERS);
        }

        // Priority 2: If there are available cells
        if (getEmptyCells().isEmpty()) {
            Gdx.app.debug("AI", "Strength/Speed - No empty cell");
            // Wait until enough power to attack the strongest enemy
            Cell maxCell = getStrongestEnemyCell();
            // With no free cell left it waits. Once the threshold is met, every allied cell
            // attacks twice in one tick, e.g. above 60 for a combined maximum of 200.
            if (maxCell != null)
                // Attack once total power exceeds 30% of the maximum power
                if (getTotalPower() > getTotalMaximumPower() * MIN_PERCENTAGE_FOR_ATTACK) {
                    Gdx.app.debug("AI", "Strength/Speed - Attacking strongest enemy");
                    globalAttack(maxCell);
                    globalAttack(maxCell);
                }

            // Else we wait, no actions to take
            return true;
        } else {
            Gdx.app.debug("AI", "Strength/Speed - Found empty cells");

            // OPTION 1: CONTEST EMPTY CELLS THE ENEMY IS INFECTING

            // First we search enemy chunks heading to empty cells
            for (VirusChunk vc : getEnemyVirusChunks()) {
                // Finds an enemy virus going to an empty cell
                if (!vc.getTarget().hasVirus() && getAlliedChunksTowardsTarget(vc.getTarget()) == 0) {
                    globalAttack(vc.getTarget());
                }
            }

            // OPTION 2: Then, after the start delay, we infect
            // Trigger reproduction with the maximum biggest cell available
            if (start_temporisation <= 0) {
                for (Cell cell : getAlliedCells()) {
                    Cell maxcell = getBiggestClosestEmptyCell(cell);
                    // Infects only from cells above 10% of their maximum, toward a cell no allied
                    // chunk is already reaching.
                    if (    maxcell != null
                            && cell.getVirusAmount() > cell.getMaximumVirusAmount() * MIN_PERCENTAGE_FOR_INFECTION
                            && getAlliedChunksTowardsTarget(maxcell)==0) {
                        Gdx.app.debug("AI", "Strength/Speed - Infecting empty cell");
                        triggerAttack(cell, maxcell);
                    }
                }
            }
        }
        return true;
    }
}

/*
 * Picks the AI subclass for a cell's virus from its strength, speed and reproduction stats. When
 * one stat is clearly the weakest and the other two are close, the matching specialist is built;
 * otherwise AIGeneral is used. Branches are tried in order and the first match wins.
 */
package com.renrelia.ai;

import com.renrelia.game.GameWorld;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Virus;

public class AIFactory {

    private static float FACTOR_GREATER_THAN = 1.5f;
    private static int   OFFSET_GREATER_THAN = 30;

    private static float FACTOR_EQUAL = 1.1f;
    private static int   OFFSET_EQUAL = 5;

    public static AIBase getAI(GameWorld world, Cell cell) {
        Virus v = cell.getVirus();

        // Example: strength 20, speed 50, reproduction 53 gives 40 against 103, a gap of 63 over
        // 30, and speed and reproduction differ by 3, under 5, so AISpeedReproduction is chosen.
        if (isValueSignificantlySmaller(2 * v.getStrength(), v.getSpeed() + v.getReproduction()) &&
                areValuesClose(v.getSpeed(), v.getReproduction()))
            return new AISpeedReproduction(world, cell);
        else if (isValueSignificantlySmaller(2 * v.getReproduction(), v.getSpeed() + v.getStrength()) &&
                areValuesClose(v.getSpeed(), v.getStrength()))
            return new AIStrengthSpeed(world, cell);
        else if (isValueSignificantlySmaller(2 * v.getSpeed(), v.getStrength() + v.getReproduction()) &&
                areValuesClose(v.getStrength(), v.getReproduction()))
            return new AIStrengthReproduction(world, cell);
        else
            return new AIGeneral(world, cell);
    }

    private static boolean areValuesClose(int v1, int v2) {
        return     Math.abs(v1 - v2) < OFFSET_EQUAL
                || (v1 < FACTOR_EQUAL * v2 && v2 < FACTOR_EQUAL * v1);
    }

    private static boolean isValueSignificantlySmaller(int v1, int v2) {
        return     v2 - v1 > OFFSET_GREATER_THAN
                || v1 * FACTOR_GREATER_THAN < v2;
    }
}

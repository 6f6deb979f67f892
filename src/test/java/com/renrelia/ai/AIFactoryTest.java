/*
 * Checks which AI class AIFactory.getAI picks for a medium cell held by an enemy virus with the
 * given strength, speed and reproduction.
 */
package com.renrelia.ai;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Virus;

import org.junit.Test;

public class AIFactoryTest {

	/**
	 * Builds the enemy virus and its cell, and returns only the class of the AI chosen for it.
	 */
	private static Class<?> pick(int strength, int speed, int reproduction) {
		Virus virus = new Virus(strength, speed, reproduction, Color.RED, false, false);
		return AIFactory.getAI(null, new Cell(Cell.Size.MEDIUM, new Vector2(), virus, 10)).getClass();
	}

	@Test
	public void theAIPlaysToTheEnemysTwoLeadingStats() {
		// Two stats at 40 and one at 0 pick the class for that pair; a single stat at 40, or all
		// three equal at 30, pick AIGeneral.
		assertEquals(AISpeedReproduction.class, pick(0, 40, 40));
		assertEquals(AIStrengthSpeed.class, pick(40, 40, 0));
		assertEquals(AIStrengthReproduction.class, pick(40, 0, 40));
		assertEquals(AIGeneral.class, pick(40, 0, 0));
		assertEquals(AIGeneral.class, pick(30, 30, 30));
	}
}

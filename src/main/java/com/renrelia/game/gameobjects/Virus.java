/*
 * Holds a virus's stat points and turns them into game values through exponential curves: attack
 * ratio against a defender, travel speed and reproduction interval. Negative speed and
 * reproduction are read as zero both by their getters and by the computed values.
 * setNeutralStrength can replace the strength of a neutral virus.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.graphics.Color;

public class Virus
{
	private static final float VIRUS_STRENGTH_DEFENDING_BONUS = 1.2f;
	private static final float VIRUS_REPRODUCTION_BASE_VALUE = 20;
	private static final float VIRUS_NEUTRAL_STRENGTH_FACTOR = 5;

	private static final float VIRUS_STRENGTH_EXP_POWER = 1.004632f;
	private static final float VIRUS_STRENGTH_EXP_FACTOR = 1;

	private static final float VIRUS_MOVE_SPEED_EXP_POWER = 1.004632f;
	private static final float VIRUS_MOVE_SPEED_EXP_FACTOR = 50;

	private static final float VIRUS_REPRODUCTION_EXP_POWER = 1.004631f;
	private static final float VIRUS_REPRODUCTION_EXP_FACTOR = 1;

	private boolean isOwnedByPlayer;
	private boolean isNeutral;
	private int strength;
	private int speed;
	private int reproduction;
	private Color color;

	public Virus(int strength, int speed, int reproduction, Color color, boolean isOwnedByPayer, boolean isNeutral)
	{
		this.strength = strength;
		this.speed = speed;
		this.reproduction = reproduction;
		this.color = color;
		this.isOwnedByPlayer = isOwnedByPayer;
		this.isNeutral = isNeutral;
	}

	/**
	 * Returns the raw value, which may be negative, unlike getSpeed and getReproduction.
	 */
	public int getStrength()
	{
		return strength;
	}

	public int getSpeed()
	{
		return speed >= 0 ? speed : 0;
	}

	public int getReproduction()
	{
		return reproduction >= 0 ? reproduction : 0;
	}

	/**
	 * Replaces the strength rather than adding to it. The sum is truncated to an int, e.g. value
	 * 10 gives 318.
	 */
	public void setNeutralStrength(int value)
	{
		// ln(5/1.2)/ln(1.004632) is about 308.8. An attacker whose strength equals value then
		// faces a ratio of about 0.29 instead of 1.2.
		strength = (int)((float)(Math.log(VIRUS_NEUTRAL_STRENGTH_FACTOR / VIRUS_STRENGTH_DEFENDING_BONUS)/Math.log(VIRUS_STRENGTH_EXP_POWER)) + value);
	}

	/**
	 * This virus is the attacker. The result is always positive because both factors are positive.
	 */
	public float getStrengthRatioCalculated(Virus defendingVirus)
	{
		// Equal strengths give 1.2. An attacker 150 points stronger roughly doubles the ratio to
		// about 2.4.
		return (float)(VIRUS_STRENGTH_DEFENDING_BONUS * Math.pow(VIRUS_STRENGTH_EXP_POWER, (strength - defendingVirus.getStrength()) ) );
	}

	public float getSpeedCalculated()
	{
		// Speed 0 gives 50, and each point multiplies that by about 1.0046, so about 150 points
		// give 100.
		return speed >= 0 ? (float)(Math.pow(VIRUS_MOVE_SPEED_EXP_POWER, speed) * VIRUS_MOVE_SPEED_EXP_FACTOR) : 0;
	}

	public float getTimeToReproductionDecreasePoint()
	{
		// A higher reproduction shortens the interval: 0 gives 20 and about 150 gives 10. A
		// negative value returns 0, not the base 20.
		return reproduction >= 0 ? (float)(VIRUS_REPRODUCTION_BASE_VALUE / (Math.pow(VIRUS_REPRODUCTION_EXP_POWER, reproduction) * VIRUS_REPRODUCTION_EXP_FACTOR)) : 0;
	}

	public Color getColour()
	{
		return color;
	}

	public boolean isOwnedByPlayer()
	{
		return this.isOwnedByPlayer;
	}

	public boolean isNeutral()
	{
		return this.isNeutral;
	}
}

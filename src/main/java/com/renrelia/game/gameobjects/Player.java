/*
 * Holds the player's lasting progress: evolution points split among strength, reproduction and
 * speed, a colour, and per-level win, loss and bonus records. The whole object is written to and
 * read from JSON with libGDX Json. Level-end calls update the per-level record, grant points and
 * report to the game's stat manager.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Json;
import com.renrelia.MainGame;

import java.util.HashMap;
import java.util.Map;

public class Player
{
	public static Color DEFAULT_COLOR = Color.GREEN;

	/**
	 * Spent points are strength + reproduction + speed, and the remainder is this minus that, e.g.
	 * a total of 4 with strength 2 and speed 1 leaves 1.
	 */
	public int totalEvolutionPoints = 1;

	public int level = 1;
	public int strength = 0;
	public int reproduction = 0;
	public int speed = 0;
	public Color color = DEFAULT_COLOR;
	public PlayerStats stats = new PlayerStats();

	public boolean shouldDisplayEvolutionHelp = true;

	public static Player getFromSerialized(String playerStr)
	{
		Json json = new Json();
		return json.fromJson(Player.class, playerStr);
	}

	/**
	 * Produces a player-owned, non-neutral virus from the current stats. Level calls this once per
	 * load, so later stat changes do not reach an already built level.
	 */
	public Virus generateVirus()
	{
		return new Virus(strength, speed, reproduction, color, true, false);
	}

	public int getUsedEvolutionPointCount()
	{
		return strength + reproduction + speed;
	}

	public int getRemainingEvolutionPoints()
	{
		return totalEvolutionPoints - getUsedEvolutionPointCount();
	}

	/**
	 * Grants at most three points per level over all plays: one for the first win, and one for
	 * each bonus flag the first time it is earned. E.g. a first win with only bonus1 gives 2, and
	 * a later win with both flags gives 1. level and totalEvolutionPoints rise by the same amount,
	 * while the stat manager receives the raw flags.
	 */
	public void levelWin(Level level, Boolean bonus1, Boolean bonus2)
	{
		int evoPointsGained = 0;
		LevelStat stat = getLevelStats(level.getLevelId());

		++stat.winCount;
		if( stat.winCount == 1 ) // to gain points should be the first win
			evoPointsGained++;

		if( bonus1 && !stat.bonus1 )
		{
			stat.bonus1 = true;
			evoPointsGained++;
		}

		if( bonus2 && !stat.bonus2 )
		{
			stat.bonus2 = true;
			evoPointsGained++;
		}

		this.level += evoPointsGained;
		totalEvolutionPoints += evoPointsGained;

		MainGame.getInstance().getStatManager().levelProgress(level, true, bonus1, bonus2, this);
	}

	public void levelLost(Level level)
	{
		getLevelStats(level.getLevelId()).lostCount++;
		MainGame.getInstance().getStatManager().levelProgress(level, false, false, false, this);
	}

	public String serialize()
	{
		Json json = new Json();
		return json.toJson(this);
	}

	/**
	 * Creates an empty record on first access, so even a read adds an entry that will be
	 * serialized.
	 */
	public LevelStat getLevelStats(String levelId)
	{
		if( !stats.levelStats.containsKey(levelId) )
			stats.levelStats.put(levelId, new LevelStat());
		return stats.levelStats.get(levelId);
	}

	public static class PlayerStats
	{
		Map<String, LevelStat> levelStats = new HashMap<String, LevelStat>();
	}

	public static class LevelStat
	{
		public int winCount = 0;
		public int lostCount = 0;
		public boolean bonus1 = false;
		public boolean bonus2 = false;
	}
}

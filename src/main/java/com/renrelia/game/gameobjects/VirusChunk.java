/*
 * A moving packet of one virus's amount travelling from a source cell to a target cell. Each
 * update steps its centre toward the target with random jitter on each axis. Once the chunk is
 * within reach, update calls the target's invade and records any capture in the game history. The
 * boolean from update tells the caller whether the chunk is still travelling.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.game.GameHistory;

public class VirusChunk
{
	/**
	 * Bounds of the random factor applied separately to each axis of the unit direction.
	 */
	public static final float CHUNK_MOVE_RANDOM_MIN = 0.5f;
	public static final float CHUNK_MOVE_RANDOM_MAX = 2f;
	public static final int CHUNK_SIZE = 50;

	private Virus virus;
	private float amount;
	private Cell target;
	private Vector2 centre;
	private Vector2 direction = new Vector2();
	private float speed;

	/**
	 * The source centre is copied, so moving the chunk leaves the source cell unchanged.
	 */
	public VirusChunk(Cell source, Cell target, Virus virus, float amount, float speed)
	{
		if( target == null ) throw new NullPointerException("Infection target is null");

		this.target = target;
		this.virus = virus;
		this.amount = amount;
		this.speed = speed;
		this.centre = source.getCentre().cpy();
	}

	/**
	 * Arrival means the distance between the centres is below the target's core size plus 25, half
	 * the chunk size.
	 */
	public boolean update(float deltaTime, GameHistory history)
	{
		boolean moving = true;
		float deltaS = deltaTime * speed;

		float randomVar = (float)Math.random() * (CHUNK_MOVE_RANDOM_MAX - CHUNK_MOVE_RANDOM_MIN) + CHUNK_MOVE_RANDOM_MIN;
		// The unit direction component is multiplied by a random factor from 0.5 to 2, drawn
		// separately for each axis, so the path wobbles while still heading for the target.
		direction.x = randomVar * (target.getCentre().x - centre.x) / target.getCentre().dst(centre);
		randomVar = (float)Math.random() * (CHUNK_MOVE_RANDOM_MAX - CHUNK_MOVE_RANDOM_MIN) + CHUNK_MOVE_RANDOM_MIN;
		direction.y = randomVar * (target.getCentre().y - centre.y) / target.getCentre().dst(centre);

		// Move the virus
		move(direction.cpy().scl(deltaS));

		// Has reached the target
		if( centre.dst(target.getCentre()) < (target.getCoreSize() + CHUNK_SIZE / 2) )
		{
			// Read before invade, which may change the target. The negated value tells the history
			// whether a blank cell was captured.
			Boolean cellHadVirus = target.hasVirus();

			// Reached target
			moving = false;

			if( target.invade(this) ) // Process the infecting
				history.cellCaptured(target, virus, !cellHadVirus);
		}

		// False only on the update that reaches the target, whether or not invade succeeded.
		return moving;
	}

	public void move(float x, float y)
	{
		move(new Vector2(x, y));
	}

	public void move(Vector2 v)
	{
		this.centre.add(v);
	}

	public float getAmount()
	{
		return this.amount;
	}

	public Virus getVirus()
	{
		return this.virus;
	}

	public Cell getTarget()
	{
		return this.target;
	}

	public Vector2 getCentre()
	{
		return centre;
	}

	/**
	 * Top-left corner for drawing: the centre minus 25 on both axes, e.g. (100, 100) gives (75,
	 * 75).
	 */
	public Vector2 getPosition()
	{
		Vector2 position = getCentre().cpy();
		position.add(-CHUNK_SIZE / 2, -CHUNK_SIZE / 2);
		return position;
	}

	/**
	 * Returns the live vector from the last update, before it was scaled by the step length.
	 */
	public Vector2 getDirection()
	{
		return direction;
	}
}

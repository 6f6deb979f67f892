package com.renrelia.game;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.ai.AIBase;
import com.renrelia.ai.AIFactory;
import com.renrelia.game.gameobjects.Bonus;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.VirusChunk;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * The main game world. It manages touch interaction with cells, so they can
 * initiate virus movements.
 * 
 * It is also responsible for updating cells, bonuses and the AI, and updating
 * all the virus chunks along the way.
 */
public class GameWorld {

	/**
	 * The state only moves forward, TUTORIAL then STARTING then RUNNING, one step per touch down.
	 */
	public static enum GameRunningState {
		TUTORIAL, STARTING, RUNNING
	}

	public static final String PREFERENCES_NAME = "com.renrelia";
	public static final String PREFERENCE_KEY = "key";

	/**
	 * The maximum possible delta (time since last update) for any time step
	 * while updating the world. If it actually is larger, it is clamped to
	 * this value.
	 */
	public static final float MAX_POSSIBLE_DELTA = 0.15f;
	/**
	 * Only set in the constructor.
	 */
	private Level currentLevel;

	public GameRunningState currentRunningState;
	/**
	 * This set consists of all the virus chunks.
	 */
	private Set<VirusChunk> virusChunks = new HashSet<VirusChunk>();

	/**
	 * The history of all significant game events.
	 */
	private GameHistory history = new GameHistory();

	/**
	 * Total elapsed time.
	 */
	private float totalElapsedTime = 0;

	/**
	 * These reflect the last RUNNING update and are refreshed each frame before bonuses are
	 * checked.
	 */
	private boolean hasPlayerVirusChunks = false;

	private boolean hasEnemyVirusChunks = false;

	/**
	 * (-1, -1) is the no-drag value that GameScreen checks before drawing lines.
	 */
	private Vector2 touchPoint = new Vector2(-1, -1);

	private HashSet<AIBase> aiList;

	/**
	 * Constructor for the class.
	 * 
	 * @param level
	 */
	public GameWorld(Level level) {
		aiList = new HashSet<AIBase>();
		currentLevel = level;
		// Levels without a tutorial start in STARTING, so one touch is still needed before play.
		if (!currentLevel.hasTutorial())
			currentRunningState = GameRunningState.STARTING;
		else
			currentRunningState = GameRunningState.TUTORIAL;

		// One AI per enemy starting cell.
		for (final Cell startingCell : currentLevel.getEnemyStartingCells()) {
			aiList.add(AIFactory.getAI(this, startingCell));
		}
	}

	/**
	 * Nothing moves until RUNNING.
	 */
	public void update(float delta) {
		switch (currentRunningState) {
		case TUTORIAL:
			return;
		case RUNNING:
			// Counts the real time, while the simulation steps by the clamped delta. A 0.4 s frame
			// adds 0.4 here but steps only 0.15.
			totalElapsedTime += delta;
			if (delta > MAX_POSSIBLE_DELTA)
				delta = MAX_POSSIBLE_DELTA;
			int playerCellsCount = 0;
			// Update all the cells.
			for (Cell cell : currentLevel.getCells()) {
				cell.update(delta);

				if (cell.isOwnedByPlayer())
					playerCellsCount++;
			}

			// Update all the virus chunks.
			// If they are dead they're kicked out.
			hasPlayerVirusChunks = false;
			hasEnemyVirusChunks = false;
			// Removing through the iterator avoids ConcurrentModificationException. A chunk whose
			// update returns false is dropped.
			for (Iterator<VirusChunk> iterator = virusChunks.iterator(); iterator
					.hasNext();) {
				VirusChunk virusChunk = iterator.next();
				if (virusChunk.update(delta, getHistory())) {
					if (virusChunk.getVirus().isOwnedByPlayer())
						hasPlayerVirusChunks = true;
					else
						hasEnemyVirusChunks = true;
				} else
					iterator.remove();
			}

			// Bonus update
			for (Bonus bonus : currentLevel.getBonuses()) {
				// Runs after the chunk flags are set, so bonuses see this frame's values.
				bonus.updateStatus(this);
			}

			// A loss needs both no player cells and no player chunks in flight, since arriving
			// chunks can still capture.
			if (playerCellsCount == 0 && !hasPlayerVirusChunks) {
				MainGame.getInstance().onGameLost(currentLevel);
			}

			// A win needs every cell owned by the player and no enemy chunks left that could
			// retake one.
			if (playerCellsCount == currentLevel.getCells().size()
					&& !hasEnemyVirusChunks) {
				MainGame.getInstance().onGameWin(currentLevel);
			}

			// AI update
			for (AIBase ai : aiList) {
				ai.update(delta);
			}
			return;
		case STARTING:
			return;
		default:
			return;
		}

	}

	/**
	 * Handles a touch down event. This advances the game from the tutorial to
	 * the start, and from the start to running.
	 * 
	 * @param vector
	 */
	public void onTouchDown(Vector2 vector) {
		switch (currentRunningState) {
		case TUTORIAL:
			currentRunningState = GameRunningState.STARTING;
			break;
		case STARTING:
			currentRunningState = GameRunningState.RUNNING;
			break;
		case RUNNING:
			break;
		}
	}

	/**
	 * Handles a touch drag event. All player cells with viruses that are in
	 * the path of the drag get selected.
	 * 
	 * @param vector
	 */
	public void onTouchMove(Vector2 vector) {
		// Copied so later changes to the caller's vector don't move the stored point.
		touchPoint = vector.cpy();
		// Selection only grows during a drag. Cells stay selected until touch up.
		for (Cell cell : currentLevel.getCells()) {
			if (cell.isInside(vector.x, vector.y) && cell.hasVirus()
					&& cell.isOwnedByPlayer()) {
				cell.setSelected(true);
			}
		}
	}

	/**
	 * Handles a touch end event. The selected player cells attack the cell
	 * under the touch point, then all cells are deselected.
	 * 
	 * @param vector
	 */
	public void onTouchUp(Vector2 vector) {
		// Resets to the no-drag value so lines stop being drawn.
		touchPoint.x = -1;
		touchPoint.y = -1;

		Cell endCell = currentLevel.getCellAt(vector.x, vector.y);
		if (endCell != null)
			for (Cell otherCell : currentLevel.getSelectedCells()) {
				// Ownership is checked again because a selected cell may have been captured during
				// the drag. The target itself never attacks.
				if (!endCell.equals(otherCell) && otherCell.isOwnedByPlayer()) {
					cellAttack(otherCell, endCell);
				}
			}
		// Deselect all the cells.
		for (Cell cell : currentLevel.getCells()) {
			cell.setSelected(false);
		}
	}

	/**
	 * Initiates a movement between two cells.
	 * 
	 * @param cell1
	 * @param cell2
	 */
	public void cellAttack(Cell cell1, Cell cell2) {
		// The chunks produced by the move join the set updated each frame.
		virusChunks.addAll(cell1.initiateMoveTo(cell2));
	}

	/**
	 * @return the currentLevel
	 */
	public Level getLevel() {
		return currentLevel;
	}

	/**
	 * @return the virusChunks
	 */
	public Set<VirusChunk> getVirusChunks() {
		return virusChunks;
	}

	/**
	 * @return the touchPoint
	 */
	public Vector2 getTouchPoint() {
		return touchPoint;
	}

	/**
	 * Returns the game event history.
	 * 
	 * @return the history
	 */
	public GameHistory getHistory() {
		return history;
	}

	/**
	 * @return the totalElapsedTime
	 */
	public float getTotalElapsedTime() {
		return totalElapsedTime;
	}

	public boolean hasPlayerVirusChunks() {
		return hasPlayerVirusChunks;
	}

	public boolean hasEnemyVirusChunks() {
		return hasEnemyVirusChunks;
	}
}

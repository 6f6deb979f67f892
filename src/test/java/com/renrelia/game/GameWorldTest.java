/*
 * Drives a GameWorld for level 1-2 directly, through its touch handlers and update, without its
 * screen. It checks the running states, selection and attack by drag, and the win and loss rules.
 * startLevel gives each test a freshly launched Phone and a new world, with the player's cell, the
 * enemy's cell and one empty cell looked up by position.
 */
package com.renrelia.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.device.Phone;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.VirusChunk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Level 1-2: the player's cell at (300, 500), the enemy's at (1700, 500), four empty cells. */
@RunWith(RobolectricTestRunner.class)
public class GameWorldTest {

	/**
	 * Kept so that tests can see which screen the game shows once the world decides the level is
	 * over.
	 */
	private Phone phone;
	private GameWorld world;
	private Cell player;
	private Cell enemy;
	private Cell empty;

	@Before
	public void startLevel() throws Exception {
		phone = new Phone();
		world = new GameWorld(new Level("levels/1-2.xml", MainGame.getInstance().getPlayer()));
		player = world.getLevel().getCellAt(300, 500);
		enemy = world.getLevel().getCellAt(1700, 500);
		empty = world.getLevel().getCellAt(800, 250);
	}

	/**
	 * Invades the cell with a chunk carrying the owner's virus, which the win and loss tests rely
	 * on to hand the cell to the owner.
	 */
	private void give(Cell cell, Cell owner) {
		cell.invade(new VirusChunk(owner, cell, owner.getVirus(), 1000, 50));
	}

	@Test
	public void theTutorialAndTheStartEachWaitForATouchAndNothingMovesBefore() throws Exception {
		// Level 1-2 starts in the starting wait, while 1-1 opens on its tutorial, which a single
		// touch turns into the starting wait.
		assertEquals(GameWorld.GameRunningState.STARTING, world.currentRunningState);
		GameWorld tutorial = new GameWorld(new Level("levels/1-1.xml", MainGame.getInstance().getPlayer()));
		assertEquals(GameWorld.GameRunningState.TUTORIAL, tutorial.currentRunningState);
		tutorial.onTouchDown(new Vector2());
		assertEquals(GameWorld.GameRunningState.STARTING, tutorial.currentRunningState);

		// Before the run starts, a full second of update leaves the player's 40 virus unchanged.
		world.update(1);
		assertEquals(40, player.getVirusAmount(), 0);
		world.onTouchDown(new Vector2());
		assertEquals(GameWorld.GameRunningState.RUNNING, world.currentRunningState);
		world.update(1);
		assertTrue(player.getVirusAmount() > 40);
		// Once running, further touches keep the state at RUNNING.
		world.onTouchDown(new Vector2());
		assertEquals(GameWorld.GameRunningState.RUNNING, world.currentRunningState);
	}

	@Test
	public void aDragSelectsOnlyThePlayersCellsAndTheReleaseSendsThemToTheCellUnderIt() {
		// Moving over all three cells selects only the player's own cell.
		world.onTouchMove(new Vector2(300, 500));
		world.onTouchMove(new Vector2(1700, 500));
		world.onTouchMove(new Vector2(800, 250));
		assertTrue(player.isSelected());
		assertFalse(enemy.isSelected());
		assertFalse(empty.isSelected());

		// Released over nothing: nothing is sent, and the selection ends.
		world.onTouchUp(new Vector2(1000, 20));
		assertTrue(world.getVirusChunks().isEmpty());
		assertFalse(player.isSelected());

		// Released over the selected cell itself: it doesn't attack itself.
		world.onTouchMove(new Vector2(300, 500));
		world.onTouchUp(new Vector2(300, 500));
		assertTrue(world.getVirusChunks().isEmpty());

		world.onTouchMove(new Vector2(300, 500));
		world.onTouchUp(new Vector2(800, 250));
		assertFalse(world.getVirusChunks().isEmpty());
		for (VirusChunk chunk : world.getVirusChunks()) {
			assertEquals(empty, chunk.getTarget());
		}
		// After a release the touch point is reset to (-1, -1).
		assertEquals(new Vector2(-1, -1), world.getTouchPoint());
	}

	@Test
	public void allCellsTakenWithNoEnemyChunkLeftIsAWin() {
		// Starts the run, then has the enemy attack, so enemy chunks are in flight while every
		// cell passes to the player.
		world.onTouchDown(new Vector2());
		world.cellAttack(enemy, empty);
		for (Cell cell : world.getLevel().getCells()) {
			give(cell, player);
		}
		world.update(0.01f);
		assertFalse(phone.screen() instanceof GameOverScreen);

		world.getVirusChunks().clear();
		// With the enemy's chunks cleared, the next update ends the level as a win and records it
		// in the player's stats.
		world.update(0.01f);
		assertTrue(phone.screen() instanceof GameOverScreen);
		assertEquals(1, MainGame.getInstance().getPlayer().getLevelStats("1-2").winCount);
	}

	@Test
	public void noPlayerCellAndNoPlayerChunkLeftIsALoss() {
		// The player's own attack leaves player chunks in flight, so losing the last cell alone
		// doesn't end the level until those chunks are cleared.
		world.onTouchDown(new Vector2());
		world.cellAttack(player, empty);
		give(player, enemy);
		world.update(0.01f);
		assertFalse(phone.screen() instanceof GameOverScreen);

		world.getVirusChunks().clear();
		world.update(0.01f);
		assertTrue(phone.screen() instanceof GameOverScreen);
		assertEquals(1, MainGame.getInstance().getPlayer().getLevelStats("1-2").lostCount);
	}
}

/*
 * Each test builds a game on level 2-2, makes captures directly and checks bonuses against the
 * result. Captures come from take, which sends a VirusChunk from a throwaway cell and updates it
 * against the world's history. A bonus is checked through updateStatus followed by isValid.
 * newWorld rebinds the cell and virus fields as well as returning the world, so a test that starts
 * a second game must assign the result to world before calling take again; take reads that field.
 */
package com.renrelia.game.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.device.Phone;
import com.renrelia.game.GameWorld;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each bonus type's rule, on level 2-2: the player's cell at (300, 700), the enemy's at
 * (1700, 300), a neutral cell at (1000, 500), empty special cells at (600, 250) and (1400, 750).
 */
@RunWith(RobolectricTestRunner.class)
public class BonusFactoryTest {

	/**
	 * The current game; take records captures in its history, so it must be the same world that
	 * valid is later given.
	 */
	private GameWorld world;
	/**
	 * Cells of the current game, found by the coordinates in the class comment; each newWorld
	 * replaces them.
	 */
	private Cell player;
	private Cell enemy;
	private Cell neutral;
	private Cell special1;
	private Cell special2;
	/**
	 * The viruses of the player's and enemy's start cells as loaded, kept so that captures can
	 * still be made with them after those cells change hands.
	 */
	private Virus mine;
	private Virus theirs;

	@Before
	public void startLevel() throws Exception {
		// The Phone must exist before newWorld, which asks MainGame.getInstance() for the player.
		new Phone();
		world = newWorld();
	}

	private GameWorld newWorld() throws Exception {
		GameWorld world = new GameWorld(new Level("levels/2-2.xml", MainGame.getInstance().getPlayer()));
		player = world.getLevel().getCellAt(300, 700);
		enemy = world.getLevel().getCellAt(1700, 300);
		neutral = world.getLevel().getCellAt(1000, 500);
		special1 = world.getLevel().getCellAt(600, 250);
		special2 = world.getLevel().getCellAt(1400, 750);
		mine = player.getVirus();
		theirs = enemy.getVirus();
		return world;
	}

	/** A chunk of the virus arrives beside the cell and takes it. */
	private void take(Cell cell, Virus virus) {
		// A chunk of 1000 starts 10 units off the target and gets a single 0.01 s update; the
		// tests rely on that one update to complete the capture and record it.
		Cell beside = new Cell(Cell.Size.SMALL, cell.getCentre().cpy().add(10, 0));
		new VirusChunk(beside, cell, virus, 1000, 50).update(0.01f, world.getHistory());
	}

	private static boolean valid(Bonus bonus, GameWorld world) {
		// Status is refreshed right before each isValid, so every assertion judges the world as it
		// stands at that moment.
		bonus.updateStatus(world);
		return bonus.isValid();
	}

	@Test
	public void badLoserCountsThePlayersLostCellsAndStopSpreadingAllEnemyCaptures() {
		Bonus badLoser = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_BAD_LOSER, 1);
		Bonus stopSpreading = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_STOP_SPREADING, 2);
		// Stop spreading, created with 2, survives the first two enemy captures and fails at the
		// third; special cells and the player's cell count alike.
		take(special1, theirs);
		assertTrue(valid(badLoser, world));
		assertTrue(valid(stopSpreading, world));
		take(player, theirs);
		assertTrue(valid(badLoser, world));
		assertTrue(valid(stopSpreading, world));
		take(special2, theirs);
		assertTrue(valid(badLoser, world));
		assertFalse(valid(stopSpreading, world));
		// Retaking the player's cell and losing it again makes a second loss, and bad loser,
		// created with 1, then fails.
		take(player, mine);
		take(player, theirs);
		assertFalse(valid(badLoser, world));
	}

	@Test
	public void holdingBonusesFollowTheCellsHeldAndOnceLostStayLost() {
		Bonus thisOnesMine = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_THIS_ONES_MINE, 1);
		Bonus controlFreak = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_CONTROL_FREAK, 2);
		Bonus notThisOne = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_NOT_THIS_ONE, 0);
		// The player starts with only its own cell, and control freak, created with 2, is invalid;
		// taking special1 makes two cells and it holds.
		assertTrue(valid(thisOnesMine, world));
		assertFalse(valid(controlFreak, world));
		assertTrue(valid(notThisOne, world));

		take(special1, mine);
		assertTrue(valid(controlFreak, world));
		// The enemy taking special2 ends both this one's mine and not this one; the player's
		// retake just after does not bring them back.
		take(special2, theirs);
		assertFalse(valid(thisOnesMine, world));
		assertFalse(valid(notThisOne, world));
		take(special2, mine);
		assertFalse(valid(thisOnesMine, world));
		assertFalse(valid(notThisOne, world));

		// Losing both specials leaves the player one cell again; control freak fails, and retaking
		// special1 does not restore it.
		take(special1, theirs);
		take(special2, theirs);
		assertFalse(valid(controlFreak, world));
		take(special1, mine);
		assertFalse(valid(controlFreak, world));
	}

	@Test
	public void gogogoWantsASpecialFirstCaptureAndBestForLastASpecialLastOne() throws Exception {
		Bonus gogogo = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_GOGOGO, 0);
		Bonus bestForLast = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_BEST_FOR_LAST, 0);
		assertFalse(valid(gogogo, world));
		assertFalse(valid(bestForLast, world));
		// The first capture is special, so gogogo holds from then on. Best for last holds only
		// while the latest capture is special, so the neutral capture next ends it.
		take(special1, mine);
		assertTrue(valid(gogogo, world));
		assertTrue(valid(bestForLast, world));
		take(neutral, mine);
		assertTrue(valid(gogogo, world));
		assertFalse(valid(bestForLast, world));

		// The next game starts afresh.
		world = newWorld();
		// The new game keeps nothing from the earlier captures, so a neutral first capture fails
		// gogogo even though special1 follows.
		Bonus again = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_GOGOGO, 0);
		assertFalse(valid(again, world));
		take(neutral, mine);
		take(special1, mine);
		assertFalse(valid(again, world));
	}

	@Test
	public void speedsterWantsAQuickGameAndLateStartNoChunkUntilTheEnemyHasGrown() throws Exception {
		Bonus speedster = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_SPEEDSTER, 1);
		Bonus lateStart = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_LATE_START, 2);
		world.onTouchDown(new Vector2());
		// The update calls advance the game clock: 0.5 s here plus 0.6 s later makes 1.1 s. That
		// is past the 1 second that speedster, created with 1, names in its description.
		world.update(0.5f);
		assertTrue(valid(speedster, world));
		assertTrue(valid(lateStart, world));
		// The player attacks while the enemy still holds only its start cell, and late start,
		// created with 2, fails.
		world.cellAttack(player, special1);
		world.update(0.6f);
		assertFalse(valid(speedster, world));
		assertFalse(valid(lateStart, world));

		world = newWorld();
		Bonus patient = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_LATE_START, 2);
		world.onTouchDown(new Vector2());
		// Here the enemy takes special2 first, so it holds two cells and the same attack leaves
		// late start valid.
		take(special2, theirs);
		world.update(0.01f);
		assertTrue(valid(patient, world));
		world.cellAttack(player, special1);
		world.update(0.01f);
		assertTrue(valid(patient, world));

		assertEquals("Win in less than 1 seconds", speedster.getDescription());
	}

	@Test
	public void crushItWantsTheEnemyWipedOutWhileCellsAreStillBlank() throws Exception {
		Bonus crushIt = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_CRUSH_IT, 3);
		assertFalse(valid(crushIt, world));
		// Wiping out the enemy first leaves the neutral cell and both specials blank: three, as
		// the bonus was made with 3. A later capture of special1 does not undo it.
		take(enemy, mine);
		assertTrue(valid(crushIt, world));
		take(special1, mine);
		assertTrue(valid(crushIt, world));
		assertEquals("Wipe out the enemy while 3 cells are still blank", crushIt.getDescription());

		world = newWorld();
		Bonus late = BonusFactory.createBonus(BonusFactory.BONUS_TYPE_CRUSH_IT, 3);
		// With special1 taken first, only two of those cells are blank when the enemy falls, and
		// the bonus fails.
		take(special1, mine);
		take(enemy, mine);
		assertFalse(valid(late, world));
	}
}

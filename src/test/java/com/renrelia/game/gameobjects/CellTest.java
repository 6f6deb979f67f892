/*
 * Checks Cell, VirusChunk and Virus without a running game. Cells are built in place with a chosen
 * virus and amount, and invade is handed chunks directly. Growth, capture, reinforcement, moves
 * and the strength ratio are checked against hand-worked numbers. Both main viruses have every
 * numeric stat at zero, so the 1.2 attacker factor is the only bias in their fights.
 */
package com.renrelia.game.gameobjects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.game.GameHistory;

import java.util.Set;

import org.junit.Test;

/** Growth, chunks, capture and defence of a cell, and the strength ratio behind them. */
public class CellTest {

	/**
	 * The two viruses differ only in colour and the first flag; the cell owner checks tell them
	 * apart as player and enemy.
	 */
	private final Virus player = new Virus(0, 0, 0, Color.GREEN, true, false);
	private final Virus enemy = new Virus(0, 0, 0, Color.RED, false, false);

	/**
	 * Every cell is MEDIUM, the 125 size that the growth numbers rely on.
	 */
	private static Cell cell(Virus virus, int amount) {
		return new Cell(Cell.Size.MEDIUM, new Vector2(500, 500), virus, amount);
	}

	/**
	 * The source is a fresh empty cell of the same virus; invade is called directly, so the chunk
	 * never travels.
	 */
	private static VirusChunk chunk(Virus virus, float amount, Cell target) {
		return new VirusChunk(cell(virus, 0), target, virus, amount, 50);
	}

	@Test
	public void aCellGrowsLinearlyUpToHalfItsMaximumThenTapersAndShrinksAboveIt() {
		// MEDIUM holds 125; reproduction 0 reaches the decrease point in 20 s: 6.25 a second.
		Cell low = cell(player, 10);
		low.update(1);
		assertEquals(16.25f, low.getVirusAmount(), 1e-3);
		Cell high = cell(player, 100);
		high.update(1);
		// 100 is past half of 125 (62.5), so it gains only 2.5 in the second instead of 6.25; 150
		// is past the maximum and loses 2.5.
		assertEquals(102.5f, high.getVirusAmount(), 1e-3);
		Cell over = cell(player, 150);
		over.update(1);
		assertEquals(147.5f, over.getVirusAmount(), 1e-3);

		// A cell with no virus stays at zero, and a neutral virus's cell does not grow at all.
		Cell empty = new Cell(Cell.Size.MEDIUM, new Vector2());
		empty.update(1);
		assertEquals(0, empty.getVirusAmount(), 0);
		Cell neutral = cell(new Virus(0, 0, 0, Color.GRAY, false, true), 10);
		neutral.update(1);
		assertEquals(10, neutral.getVirusAmount(), 0);
	}

	@Test
	public void chunksTakeEmptyCellsStrengthenTheirOwnAndFightOthers() {
		Cell target = new Cell(Cell.Size.MEDIUM, new Vector2());
		assertTrue(target.invade(chunk(player, 10, target)));
		assertTrue(target.isOwnedByPlayer());
		// invade returns true on each capture here and false when the cell keeps its owner; a
		// same-virus chunk just adds its 5.
		assertFalse(target.invade(chunk(player, 5, target)));
		assertEquals(15, target.getVirusAmount(), 0);

		// Equal strengths: the attacker counts 1.2 times. 12 < 15 weakens, 24 > 15 captures.
		assertFalse(target.invade(chunk(enemy, 10, target)));
		assertEquals(3, target.getVirusAmount(), 1e-3);
		Cell other = cell(player, 15);
		assertTrue(other.invade(chunk(enemy, 20, other)));
		assertTrue(other.isOwnedByEnemy());
		// 24 attacking against 15 leaves 9 of attacker strength; divided back by 1.2 that is 7.5
		// virus in the captured cell.
		assertEquals(7.5f, other.getVirusAmount(), 1e-3);

		// A tie leaves the defender's virus with nothing in the cell.
		Cell tie = cell(player, 12);
		assertFalse(tie.invade(chunk(enemy, 10, tie)));
		assertTrue(tie.isOwnedByPlayer());
		assertFalse(tie.hasVirus());
	}

	@Test
	public void aChunkMovesToItsTargetAndRecordsTheCapture() {
		Cell target = new Cell(Cell.Size.MEDIUM, new Vector2(1000, 500));
		VirusChunk chunk = new VirusChunk(cell(player, 0), target, player, 10, 50);
		GameHistory history = new GameHistory();
		int steps = 0;
		// update returns true while the chunk is still travelling and false once it has arrived.
		while (chunk.update(0.1f, history)) {
			steps++;
		}
		// 500 units at 25 to 100 a second.
		assertTrue(steps > 40 && steps < 210);
		assertTrue(target.isOwnedByPlayer());
		assertEquals(1, history.getEvents().size());
		assertTrue(history.getEvents().get(0).wasNeutral);
		assertEquals(target, history.getLastPlayerCapture());
	}

	@Test
	public void aMoveSendsHalfTheVirusInChunksAndNothingWithoutSpeed() {
		Cell target = new Cell(Cell.Size.MEDIUM, new Vector2());
		Cell source = cell(player, 51);
		Set<VirusChunk> chunks = source.initiateMoveTo(target);
		// 26 moves: 26^0.6 rounds to 7 chunks a batch of 26 / 7 = 3, so eight of 3 and one of 2.
		assertEquals(9, chunks.size());
		float sent = 0;
		for (VirusChunk c : chunks) {
			sent += c.getAmount();
			assertEquals(target, c.getTarget());
		}
		assertEquals(26, sent, 0);
		// 51 splits as 26 sent and 25 kept, so the odd unit goes with the chunks.
		assertEquals(25, source.getVirusAmount(), 0);

		// A virus whose second stat is -1 sends nothing and keeps all 51.
		Cell stuck = cell(new Virus(0, -1, 0, Color.RED, false, false), 51);
		assertTrue(stuck.initiateMoveTo(target).isEmpty());
		assertEquals(51, stuck.getVirusAmount(), 0);
	}

	@Test
	public void aStrongerVirusCountsMoreWhenItAttacksAndLessWhenItIsAttacked() {
		assertEquals(1.2f, player.getStrengthRatioCalculated(enemy), 1e-6);
		Virus strong = new Virus(150, 0, 0, Color.RED, false, false);
		// 1.004632 to the power 150 is about 2, so the strong virus counts about 2.4 attacking and
		// about 0.6 defending.
		assertEquals(1.2 * Math.pow(1.004632, 150), strong.getStrengthRatioCalculated(player), 1e-4);
		assertEquals(1.2 / Math.pow(1.004632, 150), player.getStrengthRatioCalculated(strong), 1e-4);

		// 10 takes 11 at equal strength; a strong attacker takes it, a strong defender keeps it.
		Cell held = cell(player, 11);
		// 10 attacking at about 2.4 makes about 24, well over 11; 10 against the strong defender
		// makes about 6, short of 11.
		assertTrue(held.invade(chunk(strong, 10, held)));
		Cell guarded = cell(strong, 11);
		assertFalse(guarded.invade(chunk(player, 10, guarded)));
	}
}

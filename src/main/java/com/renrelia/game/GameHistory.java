package com.renrelia.game;

import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Virus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps history of events.
 */
public class GameHistory {

	/**
	 * One capture, recording whether the player made it and whether the cell had no owner before.
	 */
	public class Event {
		public Cell cell;
		public boolean infectedByPlayer;
		public boolean wasNeutral;

		public Event(Cell cellCaptured, boolean infectedByPlayer,
				boolean wasNeutral) {
			super();
			this.cell = cellCaptured;
			this.infectedByPlayer = infectedByPlayer;
			this.wasNeutral = wasNeutral;
		}
	}

	private ArrayList<Event> history;

	private Cell lastPlayerCapture;

	public GameHistory() {
		history = new ArrayList<GameHistory.Event>();
	}

	/**
	 * Registers the capture of the cell.
	 * 
	 * @param cell
	 * @param virus
	 * @param wasNeutral
	 */
	public void cellCaptured(Cell cell, Virus virus, boolean wasNeutral) {
		// Events are kept in capture order.
		history.add(new Event(cell, virus.isOwnedByPlayer(), wasNeutral));
		// Only player captures move this, so enemy captures never overwrite it.
		if (virus.isOwnedByPlayer())
			lastPlayerCapture = cell;
	}

	/**
	 * @return the list of all registered events.
	 */
	public List<Event> getEvents() {
		// This is the live list, so callers see later captures and can change it.
		return history;
	}

	/**
	 * @return the last player capture. This can be null if the player hasn't
	 *         captured anything.
	 */
	public Cell getLastPlayerCapture() {
		return lastPlayerCapture;
	}
}

/*
 * Builds the menu screen shown once a level ends and draws the victory or defeat text over it. The
 * constructor adds home, retry and evolution buttons. It adds a next-level button only when
 * MainGame reports a following level file, a back button chosen by the level's group, and fixed
 * background cells. The static helpers each switch MainGame to another state and return null,
 * ignoring their Object argument.
 */
package com.renrelia.game;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.MenuScreen;
import com.renrelia.game.gameobjects.Cell;

import helper.AssetLoader;
import helper.I18n;

public class GameOverScreen extends MenuScreen {

	/**
	 * Radii are half a Cell.Size value, so, for example, the home button's diameter equals
	 * Cell.Size.MEDIUM.value.
	 */
	private static final Circle HOME_BUTTON_BOUNDS = new Circle(200, 200,
			Cell.Size.MEDIUM.value / 2);

	private static final Circle RETRY_BUTTON_BOUNDS = new Circle(700, 700,
			Cell.Size.LARGEST.value / 2);

	private static final Circle NEXT_BUTTON_BOUNDS = new Circle(1300, 700,
			Cell.Size.LARGEST.value / 2);

	private static final Circle EVOLUTION_BUTTON_BOUNDS = new Circle(1800, 200,
			Cell.Size.MEDIUM.value / 2);
	private static final Vector2 RESULT_TEXT_POSITION = new Vector2(1000, 300);

	private boolean victory;

	public GameOverScreen(boolean victory, String levelFile) {
		this.victory = victory;

		addButton(new ButtonDefinition(HOME_BUTTON_BOUNDS, AssetLoader.homeIcon, new GameOverScreenHomeCallback()));

		String nextMissionFile = MainGame.getInstance().getNextLevelFile(levelFile);
		// When getNextLevelFile returns null, no Next button is added, and its slot at (1300, 700)
		// stays empty.
		if (nextMissionFile != null)
			addButton(new ButtonDefinition(NEXT_BUTTON_BOUNDS, AssetLoader.nextIcon, new GameOverScreenNextLevelCallback(nextMissionFile)));
		addButton(new ButtonDefinition(RETRY_BUTTON_BOUNDS, AssetLoader.retryIcon, new GameOverScreenRetryCallback(levelFile)));
		addButton(new ButtonDefinition(EVOLUTION_BUTTON_BOUNDS, AssetLoader.dnaIcon, new GameOverScreenEvolutionCallback()));

		int group = MainGame.getInstance().getLevelGroup(levelFile);
		// A negative group sends Back to the list of level groups. Otherwise Back returns to the
		// level list of that group, for example group 2.
		addBackButton(group < 0
				? new GameOverScreenLevelGroupsCallback()
				: new GameOverScreenLevelGroupCallback(group));

		// Decorative cells added through addBackgroundCell; they are not buttons.
		addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(100, 100)));
		addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(300, 500)));
		addBackgroundCell(new Cell(Cell.Size.LARGE, new Vector2(100, 950)));
		addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(600, 900)));
		addBackgroundCell(new Cell(Cell.Size.MEDIUM, new Vector2(700, 100)));
		addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(1000, 500)));
		addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(1200, 700)));
		addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(1500, 200)));
		addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(1800, 1000)));
		addBackgroundCell(new Cell(Cell.Size.MEDIUM, new Vector2(1700, 800)));
	}

	static Object goHome(Object x) {
		MainGame.getInstance().updateState(MainGame.GameState.HOME);
		return null;
	}

	static Object playNextLevel(String nextMissionFile, Object x) {
		MainGame.getInstance().updateState(MainGame.GameState.GAME_RUNNING, nextMissionFile);
		return null;
	}

	static Object retryLevel(String levelFile, Object x) {
		MainGame.getInstance().updateState(MainGame.GameState.GAME_RUNNING, levelFile);
		return null;
	}

	static Object openEvolution(Object x) {
		MainGame.getInstance().updateState(MainGame.GameState.MENU_EVOLUTION);
		return null;
	}

	/**
	 * Unlike the forward helpers, the two back helpers call backToPreviousState instead of
	 * updateState.
	 */
	static Object backToLevelGroup(int group, Object x) {
		MainGame.getInstance().backToPreviousState(MainGame.GameState.MENU_LEVEL, group);
		return null;
	}

	static Object backToLevelGroups(Object x) {
		MainGame.getInstance().backToPreviousState(MainGame.GameState.MENU_LEVEL_GROUP);
		return null;
	}

	@Override
	public void updateDisplay(float delta) {
		super.updateDisplay(delta);

		String text;
		// The flag fixed at construction picks the translation key each frame, either "victory" or
		// "defeat".
		if (!victory)
			text = I18n.t("defeat");
		else
			text = I18n.t("victory");

		drawText(AssetLoader.largeFont, text, RESULT_TEXT_POSITION.x,
				RESULT_TEXT_POSITION.y);
	}
}

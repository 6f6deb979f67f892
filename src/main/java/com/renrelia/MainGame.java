package com.renrelia;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.renrelia.comunication.DataManager;
import com.renrelia.comunication.PlayerManager;
import com.renrelia.comunication.PurchaseManager;
import com.renrelia.comunication.StatManager;
import com.renrelia.game.GameOverScreen;
import com.renrelia.game.GameScreen;
import com.renrelia.game.gameobjects.Bonus;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;
import com.renrelia.menu.EvolutionScreen;
import com.renrelia.menu.HomeScreen;
import com.renrelia.menu.LevelGroupSelectionScreen;
import com.renrelia.menu.LevelSelectionScreen;

import helper.AssetLoader;
import helper.I18n;
import helper.LevelLoader;

import java.io.IOException;
import java.util.List;
import java.util.Stack;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * Libgdx main class to handle the game
 */
public class MainGame extends Game {
	/**
	 * The different game states
	 */
	public enum GameState {
		HOME,
		MENU_LEVEL_GROUP,
		MENU_LEVEL,
		MENU_EVOLUTION,
		GAME_RUNNING,
		VICTORY,
		DEFEAT
	}

	// -------------------------------------- Fields --------------------------------------

	private static MainGame instance = null;
	private List<List<String>> levelGroups;
	private Player player;
	private GameState currentState;
	private Stack<GameState> stateHistory = new Stack<>();
	private String currentLevelFile;
	private PurchaseManager purchaseManager;
	private DataManager dataManager;
	private StatManager statManager;

	// -------------------------------------- Constructor --------------------------------------

	public MainGame() {
		// Only getInstance() should construct the game; a second construction after it has run
		// throws.
		if (instance != null) {
			throw new RuntimeException("Manual instantiation of MainGame");
		}
	}

	// -------------------------------------- Instance management --------------------------------------

	/**
	 * Method to get the instance. The instance is created if needed.
	 * @return The MainGame instance.
	 */
	public static MainGame getInstance() {
		if (instance == null) {
			instance = new MainGame();
		}
		return instance;
	}

	/**
	 * Init the game with the services it needs
	 * @param purchaseManager the manager to purchase things
	 * @param dataManager the manager to save and load data
	 * @param statManager the manager to track analytics data
	 */
	public void init(PurchaseManager purchaseManager, DataManager dataManager, StatManager statManager) {
		// This must be called before create() runs, because the screens reach these managers
		// through getInstance().
		this.purchaseManager = purchaseManager;
		this.dataManager = dataManager;
		this.statManager = statManager;
	}

	// -------------------------------------- Libgdx MainGame --------------------------------------

	@Override
	public void create() {
		Gdx.app.setLogLevel(Application.LOG_INFO);
		// Back goes from screen to screen instead of closing the game.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);

		// If parsing fails, the exception is only printed and levelGroups stays null.
		player = PlayerManager.loadPlayerData();
		try {
			levelGroups = LevelLoader.getLevelGroups();
		} catch (SAXException | IOException | ParserConfigurationException e) {
			e.printStackTrace();
		}

		// Assets and texts are loaded before the first screen is built, because screens draw with
		// them from their constructors.
		AssetLoader.load();
		I18n.init();

		// currentState is still null here, so the first entry pushed onto the history is null.
		updateState(GameState.HOME);
	}

	/**
	 * Back to the previous game state from history (stack)
	 */
	public void backToPreviousState() {
		backToPreviousState(null);
	}

	/**
	 * Back to the previous game state from history (stack)
	 * @param data some data provided to the new state
	 */
	public void backToPreviousState(Object data) {
		// Popping an empty history throws EmptyStackException.
		updateState(stateHistory.pop(), data, false);
	}

	/**
	 * Back to the first next state from history (stack) with a specific type. It will pop all previous elements.
	 * @param state the expected state (result)
	 * @param data some data provided to the new state
	 */
	public void backToPreviousState(GameState state, Object data) {
		// All entries above the requested state are discarded. If the state is not in the history,
		// the stack runs empty and pop() throws.
		GameState current = stateHistory.pop();
		while (current != state) { // Pop until the proper state.
			current = stateHistory.pop();
		}
		updateState(current, data, false);
	}

	/**
	 * Updates the current state to set the proper displayed screen.
	 * @param state The new state (to create the screen related to this state)
	 */
	public void updateState(GameState state) {
		updateState(state, null);
	}

	/**
	 * Updates the current state to set the proper displayed screen.
	 * @param state The new state (to create the screen related to this state)
	 * @param data some data that can be provided to the new state.
	 */
	public void updateState(GameState state, Object data) {
		updateState(state, data, true);
	}

	/**
	 * Updates the current state to set the proper displayed screen.
	 * @param state The new state (to create the screen related to this state)
	 * @param data some data that can be provided to the new state.
	 * @param pushPreviousState if the current state should be pushed to the history (stack)
	 */
	public void updateState(GameState state, Object data, boolean pushPreviousState) {
		if (pushPreviousState) {
			// The previous state is pushed even when it equals the new one.
			stateHistory.push(currentState);
		}

		currentState = state;

		// data must match the state: an Integer group index for MENU_LEVEL and a level file String
		// for GAME_RUNNING. Any other type throws ClassCastException.
		switch (currentState) {
			case HOME:
				setScreen(new HomeScreen());
				break;
			case MENU_EVOLUTION:
				setScreen(new EvolutionScreen(player));
				break;
			case MENU_LEVEL_GROUP:
				setScreen(new LevelGroupSelectionScreen(levelGroups));
				break;
			case MENU_LEVEL:
				setScreen(new LevelSelectionScreen((Integer) data, levelGroups));
				break;
			case GAME_RUNNING:
				// The file is kept so that VICTORY and DEFEAT, which receive no data, know which
				// level was played.
				currentLevelFile = (String) data;
				try {
					// If the level fails to load, only the trace is printed. The previous screen
					// stays while currentState is already GAME_RUNNING.
					setScreen(new GameScreen(currentLevelFile, player));
				} catch (SAXException | IOException | ParserConfigurationException e) {
					e.printStackTrace();
				}
				break;
			case VICTORY:
				setScreen(new GameOverScreen(true, currentLevelFile));
				break;
			case DEFEAT:
				setScreen(new GameOverScreen(false, currentLevelFile));
				break;
		}
	}

	/**
	 * Gets the manager to purchase things
	 * @return The purchase manager
	 */
	public PurchaseManager getPurchageManager() {
		return purchaseManager;
	}

	/**
	 * Gets the data manager to save and load player's data
	 * @return The data manager
	 */
	public DataManager getDataManager() {
		return dataManager;
	}

	/**
	 * Gets the manager to track analytics data
	 * @return The stat manager
	 */
	public StatManager getStatManager() {
		return statManager;
	}

	@Override
	public void dispose() {
		super.dispose();
		AssetLoader.dispose();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void resume() {
		super.resume();
	}

	// -------------------------------------- Getters / Setters --------------------------------------

	/**
	 * Gets the following level file after a given one, it can be from the same group or the next one (null if it is the last level)
	 * @param currentFile Current level file
	 * @return the level file after the current one
	 */
	public String getNextLevelFile(String currentFile) {
		// Groups are searched in order. After the last level of group i comes the first level of
		// group i+1. If that group is empty, or there is none, the result is null.
		for (int i = 0; i < levelGroups.size(); i++) {
			List<String> group = levelGroups.get(i);
			int j = group.indexOf(currentFile);
			if (j >= 0) {
				if (j + 1 < group.size()) {
					return group.get(j + 1);
				} else {
					if (i + 1 < levelGroups.size() && levelGroups.get(i + 1).size() > 0) {
						return levelGroups.get(i + 1).get(0);
					}
				}
			}
		}
		return null;
	}

	/**
	 * Gets the group containing the given level
	 * @param currentFile Current level file
	 * @return The level group
	 */
	public int getLevelGroup(String currentFile) {
		for (int i = 0; i < levelGroups.size(); i++) {
			List<String> group = levelGroups.get(i);
			int j = group.indexOf(currentFile);
			if (j >= 0) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Gets the player
	 * @return The current player
	 */
	public Player getPlayer() {
		return player;
	}

	// -------------------------------------- Game events --------------------------------------

	/**
	 * Must be called when a game is won
	 * @param level the won level
	 */
	public void onGameWin(Level level) {
		List<Bonus> bonus = level.getBonuses();
		// The level must carry at least two bonuses; only the first two are passed.
		player.levelWin(level, bonus.get(0).isValid(), bonus.get(1).isValid());
		// The data is saved before the screen changes.
		PlayerManager.savePlayerData(player);
		getInstance().updateState(MainGame.GameState.VICTORY);
	}

	/**
	 * Must be called when a game is lost
	 * @param level the lost level
	 */
	public void onGameLost(Level level) {
		player.levelLost(level);
		PlayerManager.savePlayerData(player);
		getInstance().updateState(MainGame.GameState.DEFEAT);
	}

}

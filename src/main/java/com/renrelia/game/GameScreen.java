package com.renrelia.game;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.DefaultScreen;
import com.renrelia.MainGame;
import com.renrelia.game.gameobjects.Bonus;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

import helper.AssetLoader;
import helper.ClickableZone;
import helper.ClickableZoneGroup;
import helper.Utils;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The game screen. This is the main game screen where the player plays the game.
 *
 */
public class GameScreen extends DefaultScreen {

	public static final int SELECT_LINE_THICKNESS = 10;
	private static final Rectangle BONUS_BUTTON1_BOUNDS = new Rectangle(10, 10, 100, 100);
	private static final Rectangle BONUS_BUTTON1_ICON_BOUNDS = new Rectangle(25, 25, 70, 70);
	private static final Rectangle BONUS_BUTTON2_BOUNDS = new Rectangle(150, 10, 100, 100);
	private static final Rectangle BONUS_BUTTON2_ICON_BOUNDS = new Rectangle(165, 25, 70, 70);

	/**
	 * The world in which the game takes place.
	 */
	private GameWorld world;

	/**
	 * The total elapsed time. Used for animating the virus chunks.
	 */
	private float elapsedTime = 0;

	private Bonus displayedBonus = null;

	/**
	 * The group of the played level, whose level list the Back key shows.
	 */
	private final int levelGroup;

	/**
	 * Touch zones for the two bonus buttons. Each zone carries its Bonus as data.
	 */
	private final ClickableZoneGroup bonusButtons;

	public GameScreen(String levelFile, Player player)
			throws SAXException, IOException, ParserConfigurationException {
		// Throws if the level file can't be read or parsed.
		world = new GameWorld(new Level(levelFile, player));
		levelGroup = MainGame.getInstance().getLevelGroup(levelFile);

		bonusButtons = new ClickableZoneGroup();
		// Assumes the level has at least two bonuses, or this throws IndexOutOfBoundsException.
		bonusButtons.add(new ClickableZone(BONUS_BUTTON1_BOUNDS, world.getLevel().getBonuses().get(0)));
		bonusButtons.add(new ClickableZone(BONUS_BUTTON2_BOUNDS, world.getLevel().getBonuses().get(1)));

		// Logged whenever the screen is built, so every retry counts as a new start.
		MainGame.getInstance().getStatManager().levelStart(world.getLevel());
	}

	@Override
	public void updateDisplay(float delta) {
		super.updateDisplay(delta);
		elapsedTime += delta;

		// The world is stepped before drawing so each frame shows the current state.
		world.update(delta);

		drawGameState(delta);

		drawBonusButtons();

		if (world.currentRunningState == GameWorld.GameRunningState.TUTORIAL) {
			drawOverlayText(world.getLevel().getTutorial());
		}

		// Drawn last so its overlay covers the board and the buttons.
		if (displayedBonus != null)
			drawBonusText(displayedBonus);
	}

	/**
	 * Draws the state of the game.
	 * 
	 * @param delta
	 */
	private void drawGameState(float delta) {
		// Draw the cells.
		drawCells(delta, world.getLevel().getCells());

		// Draw connecting lines to show the movement in progress.
		Vector2 touchPoint = world.getTouchPoint();
		// (-1, -1) means no drag is in progress, so no selection lines are drawn.
		if (touchPoint.x < 0 || touchPoint.y < 0)
			;
		else {
			Cell endCell = world.getLevel().getCellAt(touchPoint);
			Vector2 end = endCell == null ? touchPoint
					: endCell.getCentre();

			for (Cell cell : world.getLevel().getSelectedCells()) {
				// A selected cell under the touch point gets no line to itself.
				if (cell.equals(endCell))
					continue;
				Vector2 start = end.cpy();
				start.sub(cell.getCentre());
				// Moves the line start from the centre to the edge. With size 100 and factor 1 the
				// radius is 50, pointed toward the end and offset from the centre.
				Vector2 cellRadius = new Vector2(
						cell.getSize() * cell.getSizeFactor() / 2, 0);
				cellRadius.setAngle(start.angle());
				cellRadius.add(cell.getCentre());
				start = cellRadius;
				// Over a cell, the line's end is pulled back to that cell's edge along the same line;
				// end stays the centre for the next cell's line.
				Vector2 lineEnd = end;
				if (endCell != null) {
					lineEnd = start.cpy();
					lineEnd.sub(endCell.getCentre());
					Vector2 endCellRadius = new Vector2(
							endCell.getSize() * endCell.getSizeFactor() / 2, 0);
					endCellRadius.setAngle(lineEnd.angle());
					endCellRadius.add(endCell.getCentre());
					lineEnd = endCellRadius;
				}

				drawLine(start, lineEnd, SELECT_LINE_THICKNESS, Level.PLAYER_COLOUR);
			}

		}

		// Draw the viruses on their way.
		drawVirusChunks(elapsedTime, world.getVirusChunks());
	}

	/**
	 * Draws the bonus buttons.
	 */
	private void drawBonusButtons() {
		// Bonus 1
		batcher.setColor(ICON_COLOR);
		draw(AssetLoader.genericButton, BONUS_BUTTON1_BOUNDS);
		Bonus bonus = world.getLevel().getBonuses().get(0);
		draw(bonus.getIcon(), BONUS_BUTTON1_ICON_BOUNDS);
		// Tints are reset before each button. The checkmark is green, the button and icon use
		// ICON_COLOR.
		batcher.setColor(Color.GREEN);
		if (bonus.isValid())
			draw(AssetLoader.checkboxMarkIcon, BONUS_BUTTON1_ICON_BOUNDS);
		// Bonus 2
		batcher.setColor(ICON_COLOR);
		draw(AssetLoader.genericButton, BONUS_BUTTON2_BOUNDS);
		bonus = world.getLevel().getBonuses().get(1);
		draw(bonus.getIcon(), BONUS_BUTTON2_ICON_BOUNDS);
		batcher.setColor(Color.GREEN);
		if (bonus.isValid())
			draw(AssetLoader.checkboxMarkIcon, BONUS_BUTTON2_ICON_BOUNDS);
	}

	/**
	 * Displays the bonus text.
	 * 
	 * @param bonus
	 */
	private void drawBonusText(Bonus bonus) {
		// Overlay.
		batcher.setColor(OVERLAY_COLOUR);
		// The overlay covers the whole 2000x1000 view.
		batcher.draw(AssetLoader.pixel, 0, 0, Utils.GAME_WIDTH, Utils.GAME_HEIGHT);
		drawText(AssetLoader.menuFont, bonus.getTitle(), 1000, 250);
		drawText(AssetLoader.mainFont, bonus.getDescription(), 1000, 500);
	}

	/**
	 * converts screen coordinates to view coordinates
	 * 
	 * @param x
	 * @param y
	 * @return the point in view coordinates
	 */
	private Vector2 toViewCoords(int x, int y) {
		// Maps screen pixels to the 2000x1000 view. With view.x = 0 and width 1000, x = 500 maps
		// to 1000.
		float touchX = (x - view.x) * Utils.GAME_WIDTH / view.width;
		float touchY = (y - view.y) * Utils.GAME_HEIGHT / view.height;
		return new Vector2(touchX, touchY);
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		float touchX = (screenX - view.x) * Utils.GAME_WIDTH / view.width;
		float touchY = (screenY - view.y) * Utils.GAME_HEIGHT / view.height;

		ClickableZone bonusButton = bonusButtons.isInside((int) touchX,
				(int) touchY);

		// Outside the tutorial, any touch while a bonus description is open only closes it.
		if (world.currentRunningState != GameWorld.GameRunningState.TUTORIAL
				&& displayedBonus != null) {
			displayedBonus = null;
		} else if (world.currentRunningState == GameWorld.GameRunningState.TUTORIAL || bonusButton == null)
			world.onTouchDown(toViewCoords(screenX, screenY));
		else {
			displayedBonus = (Bonus) bonusButton.getData();
		}

		// Returns false so the touch isn't consumed.
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// Coordinates are converted the same way as in touchDown so they match the cell positions.
		world.onTouchMove(toViewCoords(screenX, screenY));
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		world.onTouchUp(toViewCoords(screenX, screenY));
		return true;
	}

	@Override
	public boolean keyDown(int keycode) {
		// The Android back key returns to the level list of the played level's group.
		if (keycode == Keys.BACK)
			MainGame.getInstance().backToPreviousState(MainGame.GameState.MENU_LEVEL, levelGroup);
		return false;
	}

}

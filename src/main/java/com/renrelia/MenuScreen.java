package com.renrelia;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Player;

import helper.AssetLoader;
import helper.Callback;
import helper.ClickableZone;
import helper.ClickableZoneGroup;
import helper.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Superclass of all the MainGamne menu screens (it drawns common components like buttons and a background map
 *
 * @see DefaultScreen
 */
public abstract class MenuScreen extends DefaultScreen {

	protected static Color BUTTON_COLOR = Color.GREEN;
	protected static Color BUTTON_COLOR_DISABLED = new Color(0x00ff0090);
	/**
	 * This is a circle centred at (85,915) with radius 75, in world coordinates, which puts it in
	 * the bottom-left corner because y points down.
	 */
	private static final Circle BACK_BUTTON_BOUNDS = new Circle(85, 915, 75);

	protected ButtonDefinition backButton;
	protected ArrayList<ButtonDefinition> buttonDefinitions = new ArrayList<>();

	private Set<Cell> backgroundCells = new HashSet<>();
	private Player player = MainGame.getInstance().getPlayer();
	private ClickableZoneGroup buttons = new ClickableZoneGroup();

	/**
	 * Adds a button to the screen
	 * @param button the button to add
	 */
	protected void addButton(ButtonDefinition button) {
		buttonDefinitions.add(button);
		// buttonDefinitions and buttons are parallel lists: setButtonPosition relies on the same
		// index identifying both entries.
		buttons.add(new ClickableZone((int) button.position.x, (int) button.position.y, button.radius, button.callback));
	}

	/**
	 * Set a new position for a button
	 * @param button button to move
	 * @param x new x (top left)
	 * @param y new y (top left)
	 */
	protected void setButtonPosition(ButtonDefinition button, float x, float y) {
		// Callers give the top-left corner, while buttons store their centre: x=100 with radius 50
		// gives a centre of 150.
		x += button.radius;
		y += button.radius;
		// A button that was never added gives -1, and get() then throws.
		int index = buttonDefinitions.indexOf(button);
		buttonDefinitions.get(index).setPosition(x, y);
		buttons.get(index).setPosition(x, y);
	}

	/**
	 * Draws all buttons
	 */
	private void drawButtons() {
		Color beforeColor = batcher.getColor();
		for (ButtonDefinition b : buttonDefinitions) {
			batcher.setColor(b.colour);
			draw(b.buttonTexture, b.bounds);
			if (b.icon != null) {
				batcher.setColor(ICON_COLOR);
				// The icon is centred and scaled to ICON_RATIO of the button: a 150 wide button
				// gets a 60 wide icon offset by 45.
				Rectangle icon = new Rectangle(b.bounds.x + b.bounds.width / 2 - b.bounds.width * ICON_RATIO/2, b.bounds.y + b.bounds.height / 2 - b.bounds.height * ICON_RATIO/2, b.bounds.width * ICON_RATIO, b.bounds.height * ICON_RATIO);
				draw(b.icon, icon);
				// The DNA icon also shows a badge with the unspent evolution points, drawn only
				// while that count is above zero.
				if (b.icon.equals(AssetLoader.dnaIcon)) {				// DNA icon: show the unspent evolution points
					if (player.getRemainingEvolutionPoints() > 0) {
						drawText(AssetLoader.menuFont, "+"+player.getRemainingEvolutionPoints(), b.bounds.x + b.radius * 1.8f, b.bounds.y + b.radius * 0.3f);
					}
				}
			}
			if (b.text != null) {
				batcher.setColor(LEVEL_GROUP_TEXT_COLOR);
				float textX = b.bounds.x + b.bounds.width / 2;
				float textY = b.bounds.y + b.bounds.height / 2;
				drawText(AssetLoader.menuFont, b.text, textX, textY);
			}
		}
		batcher.setColor(beforeColor);
	}

	/**
	 * Add a back button to the screen
	 */
	protected void addBackButton() {
		addBackButton(BACK_BUTTON_BOUNDS);
	}

	/**
	 * Add a back button to the screen
	 */
	protected void addBackButton(Callback callback) {
		addBackButton(BACK_BUTTON_BOUNDS, callback);
	}

	/**
	 * Add a back button with a Circle boundary
	 * @param bounds area where the button is located
	 */
	private void addBackButton(Circle bounds) {
		addBackButton(bounds, obj -> {
			MainGame.getInstance().backToPreviousState();
			return null;
		});
	}

	/**
	 * Add a back button with a Circle boundary
	 * @param bounds area where the button is located
	 * @param callback method to call on click on the button
	 */
	private void addBackButton(Circle bounds, Callback callback) {
		this.backButton = new ButtonDefinition(bounds, AssetLoader.backIcon, callback);
		addButton(backButton);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		// Position in non-scaled screen (2000*1000)
		int touchPointX = (int) ((screenX - view.x) * Utils.GAME_WIDTH / view.width);
		int touchPointY = (int) ((screenY - view.y) * Utils.GAME_HEIGHT / view.height);

		ClickableZone z = buttons.isInside(touchPointX, touchPointY);
		if (z != null) {
			((Callback) z.getData()).call(null);
		}

		return false;
	}

	@Override
	public boolean keyDown(int keycode) {
		// The Back key does what the screen's back button does.
		if (backButton != null && keycode == Input.Keys.BACK) {
			backButton.callback.call(null);
		}
		return false;
	}

	protected void addBackgroundCell(Cell c) {
		backgroundCells.add(c);
	}

	protected void drawBackground(float delta) {
		drawCells(delta, backgroundCells, BACKGROUND_CELL_COLOR);
	}

	@Override
	public void updateDisplay(float delta) {
		super.updateDisplay(delta);
		drawBackground(delta);
		drawButtons();
	}

	/**
	 * Struct to build a button
	 */
	public class ButtonDefinition {
		/**
		 * The button texture (option)
		 */
		TextureRegion buttonTexture = AssetLoader.genericButton;
		/**
		 * The button colour (option)
		 */
		Color colour = LEVEL_GROUP_BLOCK_COLOR;

		Vector2 position = null;
		/**
		 * The button's radius
		 */
		int radius = -1;
		/**
		 * The button's icon to draw (option)
		 */
		TextureRegion icon;
		/**
		 * The button's text to draw (option)
		 */
		String text;
		/**
		 * Some data that can be used by a callback method
		 */
		public Object data;

		public Rectangle bounds;
		/**
		 * The callback to use on click event
		 */
		Callback callback;

		/**
		 * Button constructor
		 */
		private ButtonDefinition(Vector2 position, int radius, TextureRegion buttonTexture, Color colour, TextureRegion icon, String text, Object data, Callback callback) {
			this.buttonTexture = buttonTexture;
			this.colour = colour;
			this.position = position;
			this.radius = radius;
			this.icon = icon;
			this.text = text;
			this.data = data;
			// position is the centre; bounds is the square around it, with a side of twice the
			// radius.
			bounds = new Rectangle(position.x - radius, position.y - radius, radius * 2, radius * 2);
			this.callback = callback;
		}

		public ButtonDefinition(Circle bounds, TextureRegion buttonTexture, Color colour, TextureRegion icon, Callback callback) {
			// The circle radius is truncated to int.
			this(new Vector2(bounds.x, bounds.y), (int) bounds.radius, buttonTexture, colour, icon, null, null, callback);
		}

		public ButtonDefinition(Vector2 position, int radius, TextureRegion icon, Callback callback) {
			// Each button picks a random cell texture when it is created.
			this(position, radius, AssetLoader.getRandomCellTexture(), BUTTON_COLOR, icon, null, null, callback);
		}

		public ButtonDefinition(Vector2 position, int radius, String text, Callback callback) {
			this(position, radius, AssetLoader.getRandomCellTexture(), BUTTON_COLOR, null, text, null, callback);
		}

		public ButtonDefinition(Circle bounds, TextureRegion icon, Callback callback) {
			this(bounds, AssetLoader.getRandomCellTexture(), BUTTON_COLOR, icon, callback);
		}

		public ButtonDefinition(Circle bounds, String text, Callback callback) {
			this(new Vector2(bounds.x, bounds.y), (int) bounds.radius, AssetLoader.getRandomCellTexture(), BUTTON_COLOR, null, text, null, callback);
		}

		public ButtonDefinition(Circle bounds, String text, Object data, Callback callback) {
			this(new Vector2(bounds.x, bounds.y), (int) bounds.radius, AssetLoader.getRandomCellTexture(), BUTTON_COLOR, null, text, data, callback);
		}

		public ButtonDefinition(Circle bounds, Color colour, String text, Callback callback) {
			this(new Vector2(bounds.x, bounds.y), (int) bounds.radius, AssetLoader.getRandomCellTexture(), colour, null, text, null, callback);
		}

		private void setPosition(float x, float y) {
			this.position = new Vector2(x, y);
			// bounds is moved together with the centre, so drawing and position stay in agreement.
			this.bounds.setPosition(x - radius, y - radius);
		}

		public float getX() {
			return bounds.x;
		}

		public float getY() {
			return bounds.y;
		}
	}
}

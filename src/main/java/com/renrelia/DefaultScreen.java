package com.renrelia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.VirusChunk;

import helper.AssetLoader;
import helper.Utils;

import java.util.Set;

/**
 * Superclass of all the MainGame screens (it contains the common statical attributes and common logic)
 */
public abstract class DefaultScreen implements Screen, InputProcessor {

	public static final float ICON_RATIO = .4f;
	public static final int SELECT_LINE_THICKNESS = 10;

	public static final Color BACKGROUND_COLOR = Color.valueOf("000000ff");
	public static final Color BACKGROUND_CELL_COLOR = Color.valueOf("00ff0050");
	public static final Color LEVEL_GROUP_BLOCK_COLOR = Color.valueOf("008800ff");
	public static final Color LEVEL_GROUP_TEXT_COLOR = Color.valueOf("88ff88ff");

	public static final Color ICON_COLOR = Color.WHITE;
	public static final Color OVERLAY_COLOUR = new Color(0, 0, 0, .8f);

	protected SpriteBatch batcher;

	private OrthographicCamera cam;
	private GlyphLayout layout = new GlyphLayout();

	/**
	 * A Rectangle where the view window should be positioned. By default, the view is set to maximum, but its position can be edited.
	 * This Rectangle is in screen coordinates!
	 */
	protected Rectangle view = new Rectangle();

	/**
	 * Constructor of all the MainGame screens. It initializes the renderer, the viewport and the input processor.
	 */
	public DefaultScreen() {
		// Each new screen takes over input, so events go to the most recently constructed screen.
		Gdx.input.setInputProcessor(this);
		cam = new OrthographicCamera();
		// The y axis points down and the world is a fixed 2000x1000, so every drawing coordinate
		// in the screens is in this space with the origin at the top left.
		cam.setToOrtho(true, Utils.GAME_WIDTH, Utils.GAME_HEIGHT);

		batcher = new SpriteBatch();
		// The camera is never moved afterwards, so the projection matrix set once stays valid.
		batcher.setProjectionMatrix(cam.combined);

		setViewport();
	}

	@Override
	public void show() { }

	@Override
	public void resize(int width, int height) {
		setViewport();
	}

	@Override
	public void pause() { }

	@Override
	public void resume() { }

	/**
	 * A left screen is never shown again. It may be left while it renders, so its batch is let go
	 * at the next frame.
	 */
	@Override
	public void hide() { Gdx.app.postRunnable(this::dispose); }

	@Override
	public void dispose() { batcher.dispose(); }

	/**
	 * Method to be implemented by the MainGame screens. It is called on each frame with the correct viewport activated.
	 * @param delta The elapsed time since the last call
	 */
	public void updateDisplay(float delta) { }

	@Override
	public final void render(float delta) {
		// Black fills the bars outside the 2:1 viewport.
		Gdx.gl.glClearColor(0,0,0, 1);		// Color used for the viewport borders
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		batcher.begin();
		// The opaque background is drawn without blending
		batcher.disableBlending();
		batcher.setColor(BACKGROUND_COLOR);
		batcher.draw(AssetLoader.background, 0, 0, Utils.GAME_WIDTH, Utils.GAME_HEIGHT);

		batcher.enableBlending();
		// Subclasses draw inside this begin/end pair with blending on, so they must not call
		// begin() or end() themselves.
		updateDisplay(delta);

		batcher.end();
	}

	/**
	 * Draws a texture on a Rectangle.
	 * @param tex The texture to draw.
	 * @param object The area where the texture should be drawn
	 */
	protected void draw(TextureRegion tex, Rectangle object) {
		batcher.draw(tex, object.x, object.y, object.width, object.height);
	}

	/**
	 * Draws a colored line between two points.
	 * @param p1 The start point
	 * @param p2 The end point
	 * @param thickness The desired line thickness, in pixel
	 * @param color The color to use
	 */
	protected void drawLine(Vector2 p1, Vector2 p2, float thickness, Color color) {
		Sprite lineRenderer = new Sprite(AssetLoader.pixel);
		// With the origin at (0,0) the sprite rotates around p1, so the line starts at p1.
		lineRenderer.setOrigin(0, 0);
		lineRenderer.setPosition(p1.x, p1.y);
		// Length and thickness are applied as scale factors of the pixel region's own size.
		lineRenderer.setScale(p1.dst(p2), thickness);
		// cpy() keeps p2 unchanged; the angle is in degrees.
		lineRenderer.rotate(p2.cpy().sub(p1).angle());
		lineRenderer.setColor(color);
		lineRenderer.draw(batcher);
	}

	/**
	 * Draws a text centered on a point.
	 * @param font The font to use
	 * @param text The text to draw
	 * @param x The desired x-coordinate of the text centre
	 * @param y The desired y-coordinate of the text centre
	 */
	protected void drawText(BitmapFont font, String text, float x, float y) {
		// The casts truncate toward zero, so 10.9 becomes 10.
		drawText(font, text, (int) x, (int) y);
	}

	/**
	 * Draws a text centered on a point.
	 * @param font The font to use
	 * @param text The text to draw
	 * @param x The desired x-coordinate (to center the text on a point)
	 * @param y The desired y-coordinate (to center the text on a point)
	 */
	protected void drawText(BitmapFont font, String text, int x, int y) {
		layout.setText(font, text);
		// The compound assignment truncates the result to int: with a 101 wide text at x=500, x
		// becomes 449.
		x -= layout.width/2;
		y -= layout.height/2;
		font.draw(batcher, text, x, y);
	}

	/**
	 * Draws a semi-transparent black overlay on the entire screen, and a message.
	 * @param text The message to write in the middle of the screen
	 */
	protected void drawOverlayText(String text) {
		batcher.setColor(OVERLAY_COLOUR);
		// The overlay covers the whole 2000x1000 world at the alpha set in OVERLAY_COLOUR.
		batcher.draw(AssetLoader.pixel, 0, 0, Utils.GAME_WIDTH, Utils.GAME_HEIGHT);

		drawText(AssetLoader.mainFont, text, 1000, 500);
	}

	/**
	 * Draws a set of cells using their default colour.
	 * @param set The set of cells to draw
	 */
	protected void drawCells(float stateTime, Set<Cell> set) {
		drawCells(stateTime, set, null);
	}

	/**
	 * Draws a set of cells.
	 * @param set The set of cells to draw
	 * @param customColor The colour for cells without virus (default colour if null)
	 */
	protected void drawCells(float stateTime, Set<Cell> set, Color customColor) {
		if (customColor == null) {
			customColor = Cell.DEFAULT_COLOR;
		}

		for (Cell c : set) {

			// The size is truncated to whole units.
			int fullSize = (int) (c.getSize() * c.getSizeFactor());
			if (!c.hasVirus()) {
				batcher.setColor(customColor);
				batcher.draw(AssetLoader.getCellFrame(c, stateTime), c.getPosition().x, c.getPosition().y, fullSize, fullSize);
			} else {
				batcher.setColor(c.getVirusColour());
				batcher.draw(AssetLoader.getCellFrame(c, stateTime), c.getPosition().x, c.getPosition().y, fullSize, fullSize);

				// Draw the number of viruses on the cell
				String text = "" + (int) c.getVirusAmount();
				drawText(AssetLoader.mainFont, text, c.getCentre().x, c.getCentre().y);
			}

			if (c.isSpecial()) {
				// Special cells get a second frame 10% larger and shifted by 1/20 of the size on
				// each side, so it stays centred: at size 100 it is drawn at -5 with size 110. It
				// uses whatever colour the branch above set.
				batcher.draw(AssetLoader.getCellFrame(c, stateTime), c.getPosition().x - fullSize / 20f, c.getPosition().y - fullSize / 20f,
						fullSize + fullSize * 2 / 20f, fullSize + fullSize * 2 / 20f);
			}
		}
	}

	/**
	 * Draws a set of virus chunks, depending on the state time to animate them.
	 * @param stateTime The time to use to draw the proper frame of the virusChunk animation
	 * @param set The set of virus chunks to draw
	 */
	protected void drawVirusChunks(float stateTime, Set<VirusChunk> set) {
		for (VirusChunk c : set) {
			// A quarter turn is added to the direction angle before drawing.
			float rotation = c.getDirection().angle() + 90;
			batcher.setColor(c.getVirus().getColour());
			// The origin (25,25) is the centre of the 50x50 sprite, so the chunk rotates around
			// its centre.
			batcher.draw(AssetLoader.virusChunk.getKeyFrame(stateTime), c.getPosition().x, c.getPosition().y, VirusChunk.CHUNK_SIZE / 2, VirusChunk.CHUNK_SIZE / 2, VirusChunk.CHUNK_SIZE, VirusChunk.CHUNK_SIZE, 1, 1, rotation);
		}
	}

	/**
	 * Sets the viewport of the screen.
	 * The viewport is centered in the screen, and its ratio is 2:1.
	 */
	private void setViewport() {
		// Default
		view.x = 0;
		view.y = 0;
		view.width = Gdx.graphics.getWidth();
		view.height = Gdx.graphics.getHeight();

		// Screen 2400x1000 gives a ratio of 2.4, so the view is 2000 wide at x=200. Screen
		// 1920x1080 gives 1.78, so the view is 960 high at y=60. Exactly 2:1 takes the second
		// branch with y=0.
		if ( (float) Gdx.graphics.getWidth() / Gdx.graphics.getHeight() > 2f) {	// If the screen is wider than 2:1.
			view.x = (Gdx.graphics.getWidth() - Gdx.graphics.getHeight()*2f) / 2f;
			view.width = Gdx.graphics.getHeight()*2f;
		} else {															// If the screen is narrower than 2:1.
			view.y = (Gdx.graphics.getHeight() - Gdx.graphics.getWidth()/2f) / 2f;
			view.height = Gdx.graphics.getWidth() / 2f;
		}

		// The view is centred, so the offset is the same measured from the top or from the bottom.
		Gdx.gl.glViewport((int) view.x, (int) view.y, (int) view.width, (int) view.height);
	}

	// Dummy methods to implement MainGame controls.

	@Override public boolean keyTyped(char character) { return false; }
	/**
	 * Returning false reports these events as not handled.
	 */
	@Override public boolean touchDragged(int screenX, int screenY, int pointer) { return false; }
	@Override public boolean mouseMoved(int screenX, int screenY) { return false; }
	@Override public boolean scrolled(float amountX, float amountY) { return false; }
	@Override public boolean keyDown(int keycode) { return false; }
	@Override public boolean touchDown(int screenX, int screenY, int pointer, int button) { return false; }
	@Override public boolean touchUp(int screenX, int screenY, int pointer, int button) { return false; }
	@Override public boolean keyUp(int keycode) { return false; }
}

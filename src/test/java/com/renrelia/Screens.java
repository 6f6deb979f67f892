package com.renrelia;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.renrelia.device.Phone;
import com.renrelia.game.GameScreen;
import com.renrelia.game.GameWorld;

import helper.AssetLoader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What the tests read off the launched game's screens. */
public class Screens {

	/** The texts drawn since the last record(). */
	public static final List<String> texts = new ArrayList<>();

	/** The texture regions drawn by the recorded screen since the last record(), with their bounds. */
	public static final List<TextureRegion> regions = new ArrayList<>();
	public static final List<Rectangle> bounds = new ArrayList<>();

	/** Whether the recorded screen's batch has been disposed. */
	public static boolean disposed;

	public static GameWorld world(Phone phone) throws ReflectiveOperationException {
		Field world = GameScreen.class.getDeclaredField("world");
		world.setAccessible(true);
		return (GameWorld) world.get(phone.screen());
	}

	/** The data of the screen's first button: a level list's first level id. */
	public static Object firstButtonData(Phone phone) {
		return ((MenuScreen) phone.screen()).buttonDefinitions.get(0).data;
	}

	public static int buttonCount(Phone phone) {
		return ((MenuScreen) phone.screen()).buttonDefinitions.size();
	}

	/** From the home screen, taps play, the group at x on the strip and the level at y in its list. */
	public static void openLevel(Phone phone, float groupX, float levelY) {
		phone.tap(500, 400);
		phone.tap(groupX, 500);
		phone.tap(937, levelY);
	}

	/** Steps the running level's world by game time until the level is over. */
	public static void playOut(Phone phone) throws ReflectiveOperationException {
		GameWorld world = world(phone);
		for (int i = 0; i < 100000 && phone.screen() instanceof GameScreen; i++) {
			world.update(0.1f);
		}
	}

	/** From now on, records the texts that the game draws and the regions that the current screen draws. */
	public static void record(Phone phone) {
		texts.clear();
		regions.clear();
		bounds.clear();
		disposed = false;
		((DefaultScreen) phone.screen()).batcher = new SpriteBatch() {
			@Override
			public void draw(TextureRegion region, float x, float y, float width, float height) {
				regions.add(region);
				bounds.add(new Rectangle(x, y, width, height));
				super.draw(region, x, y, width, height);
			}

			@Override
			public void dispose() {
				disposed = true;
				super.dispose();
			}
		};
		AssetLoader.mainFont = recording(AssetLoader.mainFont);
		AssetLoader.menuFont = recording(AssetLoader.menuFont);
		AssetLoader.largeFont = recording(AssetLoader.largeFont);
	}

	/** Whether the recorded screen drew the region with its top left corner at (x, y). */
	public static boolean drawn(TextureRegion region, float x, float y) {
		for (int i = 0; i < regions.size(); i++) {
			if (regions.get(i) == region && Math.abs(bounds.get(i).x - x) < 1 && Math.abs(bounds.get(i).y - y) < 1) {
				return true;
			}
		}
		return false;
	}

	private static BitmapFont recording(BitmapFont font) {
		if (font instanceof RecordingFont) {
			return font;
		}
		return new RecordingFont(font);
	}

	private static class RecordingFont extends BitmapFont {
		RecordingFont(BitmapFont font) {
			super(font.getData(), font.getRegions(), font.usesIntegerPositions());
		}

		@Override
		public GlyphLayout draw(Batch batch, CharSequence text, float x, float y) {
			texts.add(text.toString());
			return super.draw(batch, text, x, y);
		}
	}
}

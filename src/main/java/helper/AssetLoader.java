/*
 * Loads the game's shared textures, regions, fonts and animations into static fields, and picks
 * animation frames for cells. load() must run before any field is read or before getCellFrame or
 * getRandomCellTexture is called. It fills in images, then fonts, then the cell and virus
 * animations. Each cell sprite sheet gives one forward and one reversed animation, and
 * cellAnimationLinks says which animations may follow each one, so a cell chains from shape to
 * shape at random. Each cell's playback state lives in a weak map keyed by the Cell, and dispose()
 * releases the textures and fonts that load() created.
 */
package helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.renrelia.game.gameobjects.Cell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class AssetLoader {

    private static final int ICON_SIZE = 256;

    /**
     * Cell and virus sheets are grids of 250-pixel square frames, 5 per row and 20 in all, so 4
     * rows span 1250 × 1000 pixels.
     */
    private static final int ANIMATION_CELL_FRAME_SIZE = 250;

    private static final int ANIMATION_VIRUS_FRAME_SIZE = 250;

    private static final int ANIMATION_CELL_N_FRAMES = 20;

    private static final int ANIMATION_VIRUS_N_FRAMES = 20;

    private static final int ANIMATION_CELL_ROW_LENGTH = 5;

    private static final int ANIMATION_VIRUS_ROW_LENGTH = 5;

    /**
     * With 19 frames kept per animation, a cell animation lasts 19 × 0.1 = 1.9 s of scaled time.
     * The virus animation lasts 19 × 0.05 = 0.95 s per pass.
     */
    private static final float ANIMATION_CELL_FRAME_DURATION = 0.1f;

    private static final float ANIMATION_VIRUS_FRAME_DURATION = 0.05f;

    /**
     * getCellFrame divides delta by size × 0.005. A size-200 cell plays at normal speed, and a
     * size-400 cell gets half the delta, so it plays at half speed.
     */
    private static final float ANIMATION_CELL_SIZE_TO_DELTA_FACTOR = 0.005f;

    /**
     * These public fields are null until load() has run.
     */
    public static BitmapFont menuFont;

    public static BitmapFont mainFont;

    public static BitmapFont largeFont;

    public static FreeTypeFontGenerator generator;

    public static Sound music;

    public static TextureRegion background;

    public static TextureRegion pixel;

    public static TextureRegion minusButton;

    public static TextureRegion plusButton;

    public static TextureRegion genericButton;

    public static TextureRegion homeBackground;

    public static TextureRegion homeButtonOptions;

    public static TextureRegion homeButtonSolo;

    public static TextureRegion homeButtonEvolution;

    public static TextureRegion levelButton;

    public static TextureRegion shopButton;

    public static Animation<TextureRegion> virusChunk;

    public static TextureRegion retryIcon;

    public static TextureRegion shopIcon;

    public static TextureRegion backIcon;

    public static TextureRegion nextIcon;

    public static TextureRegion plusIcon;

    public static TextureRegion minusIcon;

    public static TextureRegion playIcon;

    public static TextureRegion homeIcon;

    public static TextureRegion dnaIcon;

    public static TextureRegion checkboxCheckedIcon;

    public static TextureRegion checkboxUncheckedIcon;

    public static TextureRegion checkboxMarkIcon;

    /**
     * Keyed by bonus name; icon n of bonus_icons.png sits at x = n × 256.
     */
    public static Map<String, TextureRegion> bonusIcons = new HashMap<>();

    /**
     * Maps each animation in cellAnimations, plus the null key, to the animations that may play
     * next. It is built in loadAnimations.
     */
    private static Map<Animation, Animation[]> cellAnimationLinks;

    /**
     * Holds two entries per sheet, in cellTextures order: index 2i is sheet i played forward and
     * 2i+1 is the same frames reversed, 20 in all.
     */
    private static List<Animation<TextureRegion>> cellAnimations = new ArrayList<>();

    /**
     * The whole textures are kept so that dispose() can release them; the regions only point into
     * them.
     */
    private static Texture mainTexture;

    private static Texture icons;

    private static Texture bonusIconsTexture;

    /**
     * Playback state for each cell, keyed by the Cell object. An entry is created on the first
     * getCellFrame call for that cell, and goes with the cell.
     */
    private static Map<Cell, AnimationTiming> cellAnimationRegistry = new WeakHashMap<>();

    /**
     * Ten sheets, one for each pair of shapes 1 to 5. Their order fixes the hard-coded indices
     * used in loadAnimations, so inserting or reordering one breaks the link table.
     */
    private static String[] cellTextures = {
            "data/cell/1-2.png",
            "data/cell/1-3.png",
            "data/cell/1-4.png",
            "data/cell/1-5.png",
            "data/cell/2-3.png",
            "data/cell/2-4.png",
            "data/cell/2-5.png",
            "data/cell/3-4.png",
            "data/cell/3-5.png",
            "data/cell/4-5.png"
    };

    public static void load() {
        loadImages();
        loadFonts();
        loadSounds();
        loadAnimations();
    }

    private static void loadImages() {
        mainTexture = new Texture(Gdx.files.internal("data/textures.png"));
        mainTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        // Several buttons share this same 263-pixel square at (0, 275). background, pixel and
        // homeBackground all use the single texel at (0, 0).
        genericButton = new TextureRegion(mainTexture, 0, 275, 263, 263);

        background = new TextureRegion(mainTexture, 0, 0, 1, 1);

        pixel = new TextureRegion(mainTexture, 0, 0, 1, 1);

        plusButton = new TextureRegion(mainTexture, 0, 275, 263, 263);

        minusButton = new TextureRegion(mainTexture, 0, 275, 263, 263);

        homeBackground = new TextureRegion(mainTexture, 0, 0, 1, 1);

        homeButtonSolo = new TextureRegion(mainTexture, 0, 275, 263, 263);

        homeButtonOptions = new TextureRegion(mainTexture, 0, 275, 263, 263);

        homeButtonEvolution = new TextureRegion(mainTexture, 0, 275, 263, 263);

        levelButton = new TextureRegion(mainTexture, 0, 275, 263, 263);

        shopButton = new TextureRegion(mainTexture, 0, 275, 263, 263);


        icons = new Texture(Gdx.files.internal("data/icons.png"));

        // y = ICON_SIZE with a negative height reads the 256-pixel row upside down, so every icon
        // is flipped vertically. Icon n sits at x = n × 256; for example, dnaIcon starts at 2048.
        retryIcon = new TextureRegion(icons, 0, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        shopIcon = new TextureRegion(icons, ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        backIcon = new TextureRegion(icons, 2 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        nextIcon = new TextureRegion(icons, 3 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        plusIcon = new TextureRegion(icons, 4 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        minusIcon = new TextureRegion(icons, 5 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        playIcon = new TextureRegion(icons, 6 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        homeIcon = new TextureRegion(icons, 7 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        dnaIcon = new TextureRegion(icons, 8 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        checkboxCheckedIcon = new TextureRegion(icons, 9 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        checkboxUncheckedIcon = new TextureRegion(icons, 10 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);

        checkboxMarkIcon = new TextureRegion(icons, 11 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE);


        bonusIconsTexture = new Texture(Gdx.files.internal("data/bonus_icons.png"));

        bonusIcons.put("gogogo", new TextureRegion(bonusIconsTexture, 0 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("bad_loser", new TextureRegion(bonusIconsTexture, 1 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("late_start", new TextureRegion(bonusIconsTexture, 2 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("control_freak", new TextureRegion(bonusIconsTexture, 3 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("speedster", new TextureRegion(bonusIconsTexture, 4 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("this_ones_mine", new TextureRegion(bonusIconsTexture, 5 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("stop_spreading", new TextureRegion(bonusIconsTexture, 6 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("not_this_one", new TextureRegion(bonusIconsTexture, 7 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("best_for_last", new TextureRegion(bonusIconsTexture, 8 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));

        bonusIcons.put("crush_it", new TextureRegion(bonusIconsTexture, 9 * ICON_SIZE, ICON_SIZE, ICON_SIZE, -ICON_SIZE));
    }

    private static void loadFonts() {
        // The generator stays in a static field because dispose() releases it along with the three
        // fonts.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/fonts/fugaz-one.ttf"));

        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = 50;
        // flip = true makes the glyphs come out vertically flipped, like the icon regions above.
        // The three fonts differ only in size: 50, 200 and 100.
        parameter.flip = true;
        mainFont = generator.generateFont(parameter);

        FreeTypeFontGenerator.FreeTypeFontParameter parameterLarge = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterLarge.size = 200;
        parameterLarge.flip = true;
        largeFont = generator.generateFont(parameterLarge);

        FreeTypeFontGenerator.FreeTypeFontParameter parameterMenu = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterMenu.size = 100;
        parameterMenu.flip = true;
        menuFont = generator.generateFont(parameterMenu);
    }

    private static void loadSounds() {
    }

    private static void loadAnimations() {
        // Cleared first so that a second load() does not append another 20 entries and shift the
        // hard-coded indices below, nor leave cells playing animations that have no links.
        cellAnimations.clear();
        cellAnimationRegistry.clear();

        // For example, "data/cell/2-3.png" is i = 4, so it becomes index 8 forward and index 9
        // reversed. Both animations share one frame array and one texture.
        for (String spriteName: cellTextures) {
            Texture animationTexture = new Texture(Gdx.files.internal(spriteName));
            animationTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

            TextureRegion[] nextAnimationFrames = getAnimationTextures(
                    animationTexture,
                    ANIMATION_CELL_N_FRAMES,
                    ANIMATION_CELL_ROW_LENGTH,
                    ANIMATION_CELL_FRAME_SIZE);

            Animation<TextureRegion> nextAnimation = new Animation<>(ANIMATION_CELL_FRAME_DURATION, nextAnimationFrames);
            nextAnimation.setPlayMode(Animation.PlayMode.NORMAL);

            cellAnimations.add(nextAnimation);

            nextAnimation = new Animation<>(ANIMATION_CELL_FRAME_DURATION, nextAnimationFrames);
            nextAnimation.setPlayMode(Animation.PlayMode.REVERSED);

            cellAnimations.add(nextAnimation);
        }

        // Follow-up groups for cellAnimationLinks, listed by index into cellAnimations as laid out
        // above. fromN holds the four animations that start at shape N: sheet N-M forward, or M-N
        // reversed.
        Animation[] from1 = {
            cellAnimations.get(0),
            cellAnimations.get(2),
            cellAnimations.get(4),
            cellAnimations.get(6)
        };

        Animation[] from2 = {
            cellAnimations.get(1),
            cellAnimations.get(8),
            cellAnimations.get(10),
            cellAnimations.get(12)
        };

        Animation[] from3 = {
                cellAnimations.get(3),
                cellAnimations.get(9),
                cellAnimations.get(14),
                cellAnimations.get(16)
        };

        Animation[] from4 = {
                cellAnimations.get(5),
                cellAnimations.get(11),
                cellAnimations.get(15),
                cellAnimations.get(18)
        };

        Animation[] from5 = {
                cellAnimations.get(7),
                cellAnimations.get(13),
                cellAnimations.get(17),
                cellAnimations.get(19)
        };

        // Maps a finished animation to the animations allowed to follow it. For example, index 0
        // (1-2 forward) leads to from2, which holds 1-2 reversed and 2-3, 2-4 and 2-5 forward.
        // Index 1 (1-2 reversed) leads to from1, the four forward animations from 1. The null key
        // holds all 20, for cells with no history.
        cellAnimationLinks = new HashMap<Animation, Animation[]>() {{
            // The null key holds every animation, for a cell that has no previous animation.
            put(null, cellAnimations.toArray(new Animation[0]));
            put(cellAnimations.get(0), from2);
            put(cellAnimations.get(1), from1);
            put(cellAnimations.get(2), from3);
            put(cellAnimations.get(3), from1);
            put(cellAnimations.get(4), from4);
            put(cellAnimations.get(5), from1);
            put(cellAnimations.get(6), from5);
            put(cellAnimations.get(7), from1);
            put(cellAnimations.get(8), from3);
            put(cellAnimations.get(9), from2);
            put(cellAnimations.get(10), from4);
            put(cellAnimations.get(11), from2);
            put(cellAnimations.get(12), from5);
            put(cellAnimations.get(13), from2);
            put(cellAnimations.get(14), from4);
            put(cellAnimations.get(15), from3);
            put(cellAnimations.get(16), from5);
            put(cellAnimations.get(17), from3);
            put(cellAnimations.get(18), from5);
            put(cellAnimations.get(19), from4);
        }};

        // The virus sheet uses the same 5 × 4 grid as the cell sheets but frames twice as fast.
        // LOOP_PINGPONG runs the frames forward then backward and never finishes.
        Texture virusAnimationTexture = new Texture(Gdx.files.internal("data/virus.png"));
        virusAnimationTexture.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);

        TextureRegion[] animationFrames = getAnimationTextures(virusAnimationTexture,
                ANIMATION_VIRUS_N_FRAMES,
                ANIMATION_VIRUS_ROW_LENGTH,
                ANIMATION_VIRUS_FRAME_SIZE);

        virusChunk = new Animation<>(ANIMATION_VIRUS_FRAME_DURATION, animationFrames);
        virusChunk.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);
    }

    /**
     * Requires load() to have run; otherwise the texture and font fields are null.
     */
    public static void dispose() {
        mainTexture.dispose();
        icons.dispose();
        bonusIconsTexture.dispose();
        generator.dispose();
        mainFont.dispose();
        largeFont.dispose();
        menuFont.dispose();
        // Each cell texture backs two animations; disposing it twice does nothing more.
        for (Animation<TextureRegion> animation : cellAnimations) {
            animation.getKeyFrame(0).getTexture().dispose();
        }
        // The virus texture is reached through its first key frame, because no field holds it
        // directly.
        virusChunk.getKeyFrame(0).getTexture().dispose();
    }

    /**
     * Returns the frame a cell should show now, advancing that cell's own clock by a size-scaled
     * delta. When the current animation has ended, or the cell is new, it picks the next animation
     * at random from the links of the one that just finished. Animations therefore stay continuous
     * from shape to shape.
     */
    public static TextureRegion getCellFrame(Cell cell, float delta) {
        delta /= cell.getSize() * ANIMATION_CELL_SIZE_TO_DELTA_FACTOR;

        AnimationTiming animationTiming = cellAnimationRegistry.get(cell);

        // A NORMAL or REVERSED animation of 19 frames counts as finished once the scaled elapsed
        // time reaches 19 × 0.1 = 1.9 s.
        if (animationTiming == null || animationTiming.isAnimationFinished()) {
            Animation[] links;
            if (animationTiming != null) {
                links = cellAnimationLinks.get(animationTiming.animation);
            } else {
                links = cellAnimationLinks.get(null);
            }

            // Math.random() is below 1, so for four links the index is 0 to 3 and never equals the
            // array length.
            Animation nextAnimation = links[(int) (Math.random() * links.length)];


            if (animationTiming == null) {
                // A new cell starts one frame duration (0.1 s) in, so its first frame shown is
                // index 1 or later. A chained animation restarts at 0 instead.
                animationTiming = new AnimationTiming(nextAnimation, nextAnimation.getFrameDuration());
            } else {
                animationTiming.animation = nextAnimation;
                animationTiming.elapsedTime = 0;
            }

            // This is needed for a new timing; for a reused one it puts the same object back.
            cellAnimationRegistry.put(cell, animationTiming);
        }

        // The delta is added after the choice, so the returned frame already includes this tick.
        animationTiming.elapsedTime += delta;
        return animationTiming.getKeyFrame();
    }

    /**
     * Reads the frames contained in a sprite sheet
     * @param animationTexture The sprite sheet texture
     * @param nFrames Total number of frames in the sprite sheet
     * @param length Number of frames per row in the sprite sheet
     * @param frameSize The size of each frame in pixels (assuming a square frame)
     * @return Array of texture regions extracted from the sprite sheet, without the last frame
     */
    private static TextureRegion[] getAnimationTextures(Texture animationTexture, int nFrames, int length, int frameSize) {
        // Frame k is taken from column k % length and row k / length. With 20 frames and 5 per
        // row, frame 7 is at (500, 250). If nFrames is not a multiple of length, the integer
        // division leaves the trailing slots null.
        TextureRegion[] animationTextures = new TextureRegion[nFrames];

        for (int i = 0; i < nFrames / length; i++) {
            for (int j = 0; j < length; j++) {
                animationTextures[i * length + j] = new TextureRegion(animationTexture,
                        j * frameSize,
                        i * frameSize,
                        frameSize,
                        frameSize);
            }
        }

        return Arrays.copyOf(animationTextures, nFrames - 1);
    }

    /**
     * Picks any of the 20 cell animations, then a random time within its 1.9 s duration, so the
     * result is a random frame of a random sheet. A reversed animation maps that time from the
     * end. It requires load() to have run.
     */
    public static TextureRegion getRandomCellTexture() {
        Animation[] links = cellAnimationLinks.get(null);

        Animation nextAnimation = links[(int) (Math.random() * links.length)];

        return (TextureRegion) nextAnimation.getKeyFrame((float) (Math.random() * nextAnimation.getAnimationDuration()));
    }

    /**
     * A mutable animation and elapsed-time pair for one cell. getCellFrame reuses the same object
     * across chained animations, swapping the animation and resetting the time.
     */
    private static class AnimationTiming {
        public Animation<TextureRegion> animation;
        public float elapsedTime;

        public AnimationTiming(Animation<TextureRegion> animation, float elapsedTime) {
            this.animation = animation;
            this.elapsedTime = elapsedTime;
        }

        public boolean isAnimationFinished() {
            return animation.isAnimationFinished(elapsedTime);
        }

        public TextureRegion getKeyFrame() {
            return animation.getKeyFrame(elapsedTime);
        }
    }
}

/*
 * Shows the player's level, used and total evolution points, and three stats (reproduction, speed,
 * strength), each with plus and minus buttons that change the shared Player object, which hide()
 * then saves. A four-page help overlay can sit on top: while a page is showing, each release turns
 * the page and is kept from the buttons, and after the last page the player's help flag is
 * cleared. When no help is showing, holding a press longer than CLICK_REPEAT_THRESHOLD makes
 * updateDisplay replay the stored press as a release on every frame, so a held counter button
 * keeps repeating.
 */
package com.renrelia.menu;

import com.badlogic.gdx.math.Vector2;
import com.renrelia.MenuScreen;
import com.renrelia.comunication.PlayerManager;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Player;

import helper.AssetLoader;
import helper.I18n;

public class EvolutionScreen extends MenuScreen {
    /**
     * Help pages in order, each holding the I18n key of its overlay text; getNext walks them from
     * 1 to 4 and returns null after the last, and the screen treats null as "no help showing".
     */
    private enum HelpStage {
        HELP_STAGE_1("evolution_screen_1"),
        HELP_STAGE_2("evolution_screen_2"),
        HELP_STAGE_3("evolution_screen_3"),
        HELP_STAGE_4("evolution_screen_4");

        public String key;

        HelpStage(String key) {
            this.key = key;
        }

        static HelpStage getNext(HelpStage state) {
            switch (state) {
                case HELP_STAGE_1:
                    return HELP_STAGE_2;
                case HELP_STAGE_2:
                    return HELP_STAGE_3;
                case HELP_STAGE_3:
                    return HELP_STAGE_4;
                // HELP_STAGE_4 also lands here, so stepping past the last page ends the sequence.
                default:
                    return null;
            }
        }
    }

    private static final float EP_LABEL_DISPLAY_X = 1200;
    private static final float EP_LABEL_DISPLAY_Y = 50;
    private static final float LEVEL_LABEL_DISPLAY_X = 250;
    private static final float LEVEL_LABEL_DISPLAY_Y = 50;

    private static final float REPRODUCTION_LABEL_DISPLAY_X = 450;
    private static final float REPRODUCTION_LABEL_DISPLAY_Y = 300;
    private static final float REPRODUCTION_VALUE_DISPLAY_X = 1400;
    private static final float REPRODUCTION_VALUE_DISPLAY_Y = 300;
    private static final float SPEED_LABEL_DISPLAY_X = 250;
    private static final float SPEED_LABEL_DISPLAY_Y = 500;
    private static final float SPEED_VALUE_DISPLAY_X = 1400;
    private static final float SPEED_VALUE_DISPLAY_Y = 500;
    private static final float STRENGTH_LABEL_DISPLAY_X = 350;
    private static final float STRENGTH_LABEL_DISPLAY_Y = 700;
    private static final float STRENGTH_VALUE_DISPLAY_X = 1400;
    private static final float STRENGTH_VALUE_DISPLAY_Y = 700;
    private static final int STAT_LABEL_GAP = 200;
    private static final int STAT_VALUE_GAP = 100;

    /**
     * Each plus button sits STAT_VALUE_GAP plus the button size to the right of its value text,
     * and each minus button the same distance to the left, on the value's row; with a button size
     * of s, the reproduction pair lands at x 1500 + s and 1300 - s.
     */
    private static final int COUNTER_BUTTON_SIZE = Cell.Size.SMALLEST.value;
    private static final Vector2 REPRODUCTION_PLUS_BUTTON_POSITION = new Vector2(STAT_VALUE_GAP + COUNTER_BUTTON_SIZE + REPRODUCTION_VALUE_DISPLAY_X, REPRODUCTION_VALUE_DISPLAY_Y);
    private static final Vector2 REPRODUCTION_MINUS_BUTTON_POSITION = new Vector2(REPRODUCTION_VALUE_DISPLAY_X - (STAT_VALUE_GAP + COUNTER_BUTTON_SIZE), REPRODUCTION_VALUE_DISPLAY_Y);
    private static final Vector2 SPEED_PLUS_BUTTON_POSITION = new Vector2(STAT_VALUE_GAP + COUNTER_BUTTON_SIZE + SPEED_VALUE_DISPLAY_X, SPEED_VALUE_DISPLAY_Y);
    private static final Vector2 SPEED_MINUS_BUTTON_POSITION = new Vector2(SPEED_VALUE_DISPLAY_X - (STAT_VALUE_GAP + COUNTER_BUTTON_SIZE), SPEED_VALUE_DISPLAY_Y);
    private static final Vector2 STRENGTH_PLUS_BUTTON_POSITION = new Vector2(STAT_VALUE_GAP + COUNTER_BUTTON_SIZE + STRENGTH_VALUE_DISPLAY_X, STRENGTH_VALUE_DISPLAY_Y);
    private static final Vector2 STRENGTH_MINUS_BUTTON_POSITION = new Vector2(STRENGTH_VALUE_DISPLAY_X - (STAT_VALUE_GAP + COUNTER_BUTTON_SIZE), STRENGTH_VALUE_DISPLAY_Y);

    private static final int HELP_BUTTON_SIZE = Cell.Size.SMALLEST.value;
    private static final Vector2 HELP_BUTTON_POSITION = new Vector2(1900, 900);

    /**
     * Seconds a press must be held before updateDisplay starts replaying it as a release.
     */
    private static final float CLICK_REPEAT_THRESHOLD = 0.5f;
    /**
     * The last touchDown arguments in order x, y, pointer, button, kept so that updateDisplay can
     * replay them; isDown guards their use, so they are never read before the first press.
     */
    private int[] touchDownArgs;
    private float clickTimer = 0;
    private boolean isDown = false;

    private Player player;
    /**
     * Null whenever no help page is showing.
     */
    private HelpStage currentHelpStage;

    public EvolutionScreen(Player player) {
        this.player = player;

        // Each stat button's callback is built around the same Player, so changes made through it
        // are the ones drawn by updateDisplay and saved in hide().
        addButton(new ButtonDefinition(REPRODUCTION_PLUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.plusIcon, new EvolutionScreenAddReproductionCallback(player)));

        addButton(new ButtonDefinition(REPRODUCTION_MINUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.minusIcon, new EvolutionScreenRemoveReproductionCallback(player)));

        addButton(new ButtonDefinition(SPEED_PLUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.plusIcon, new EvolutionScreenAddSpeedCallback(player)));

        addButton(new ButtonDefinition(SPEED_MINUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.minusIcon, new EvolutionScreenRemoveSpeedCallback(player)));

        addButton(new ButtonDefinition(STRENGTH_PLUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.plusIcon, new EvolutionScreenAddStrengthCallback(player)));

        addButton(new ButtonDefinition(STRENGTH_MINUS_BUTTON_POSITION, COUNTER_BUTTON_SIZE, AssetLoader.minusIcon, new EvolutionScreenRemoveStrengthCallback(player)));

        // The help callback gets the screen itself rather than the player, because restartHelp is
        // an instance method that resets this screen's help stage.
        addButton(new ButtonDefinition(HELP_BUTTON_POSITION, HELP_BUTTON_SIZE, "?", new EvolutionScreenHelpCallback(this)));

        addBackButton();

        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(300, 100)));
        addBackgroundCell(new Cell(Cell.Size.LARGEST, new Vector2(200, 500)));
        addBackgroundCell(new Cell(Cell.Size.MEDIUM, new Vector2(800, 800)));
        addBackgroundCell(new Cell(Cell.Size.MEDIUM, new Vector2(1000, 200)));
        addBackgroundCell(new Cell(Cell.Size.LARGE, new Vector2(1400, 850)));
        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(1800, 300)));
        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(1900, 700)));

        // Help starts on page 1 only when the player's flag asks for it; otherwise
        // currentHelpStage stays null and the counters respond right away.
        if (player.shouldDisplayEvolutionHelp) {
            currentHelpStage = HelpStage.HELP_STAGE_1;
        }
    }

    /**
     * Adds one point per call, and only while the player reports more than zero remaining
     * evolution points; otherwise it does nothing. args is ignored and the result is always null.
     */
    static Object addReproduction(Player player, Object args) {
        if (player.getRemainingEvolutionPoints() > 0) {
            player.reproduction += 1;
        }
        return null;
    }

    /**
     * Removes one point but stops at zero, so a stat can't go below zero through these buttons.
     */
    static Object removeReproduction(Player player, Object args) {
        if (player.reproduction > 0) {
            player.reproduction -= 1;
        }
        return null;
    }

    static Object addSpeed(Player player, Object args) {
        if (player.getRemainingEvolutionPoints() > 0) {
            player.speed += 1;
        }
        return null;
    }

    static Object removeSpeed(Player player, Object args) {
        if (player.speed > 0) {
            player.speed -= 1;
        }
        return null;
    }

    static Object addStrength(Player player, Object args) {
        if (player.getRemainingEvolutionPoints() > 0) {
            player.strength += 1;
        }
        return null;
    }

    static Object removeStrength(Player player, Object args) {
        if (player.strength > 0) {
            player.strength -= 1;
        }
        return null;
    }

    /**
     * Restarts at page 1 even when the player's flag is already false; finishing the pages again
     * just sets the flag to false once more.
     */
    Object restartHelp(Object args) {
        currentHelpStage = HelpStage.HELP_STAGE_1;
        return null;
    }

    @Override
    public void updateDisplay(float delta) {
        super.updateDisplay(delta);
        // Sets the text color for every label drawn below.
        batcher.setColor(LEVEL_GROUP_TEXT_COLOR);

        drawText(AssetLoader.menuFont, I18n.t("level", player.level),
                LEVEL_LABEL_DISPLAY_X,
                LEVEL_LABEL_DISPLAY_Y);

        // The evolution points label gets the used count and the total.
        drawText(AssetLoader.menuFont, I18n.t("evolution_points", player.getUsedEvolutionPointCount(), player.totalEvolutionPoints),
                EP_LABEL_DISPLAY_X,
                EP_LABEL_DISPLAY_Y);

        drawText(AssetLoader.menuFont, I18n.t("reproduction"),
                REPRODUCTION_LABEL_DISPLAY_X,
                REPRODUCTION_LABEL_DISPLAY_Y);

        drawText(AssetLoader.menuFont, "" + player.reproduction,
                REPRODUCTION_VALUE_DISPLAY_X,
                REPRODUCTION_VALUE_DISPLAY_Y);

        drawText(AssetLoader.menuFont, I18n.t("speed"),
                SPEED_LABEL_DISPLAY_X,
                SPEED_LABEL_DISPLAY_Y);

        drawText(AssetLoader.menuFont, "" + player.speed,
                SPEED_VALUE_DISPLAY_X,
                SPEED_VALUE_DISPLAY_Y);

        drawText(AssetLoader.menuFont, I18n.t("strength"),
                STRENGTH_LABEL_DISPLAY_X,
                STRENGTH_LABEL_DISPLAY_Y);

        drawText(AssetLoader.menuFont, "" + player.strength,
                STRENGTH_VALUE_DISPLAY_X,
                STRENGTH_VALUE_DISPLAY_Y);

        // The help text is drawn after the stats so that it sits on top of them. While help shows,
        // clickTimer does not advance, so no press is replayed.
        if (currentHelpStage != null) {
            drawOverlayText(I18n.t(currentHelpStage.key));
        } else {
            // clickTimer grows on every frame and is reset only by touchDown, so it measures how
            // long the current press has lasted.
            clickTimer += delta;
            if (isDown && clickTimer > CLICK_REPEAT_THRESHOLD) {
                // This goes to super.touchUp, not this class's touchUp, so isDown stays true and
                // the help logic is skipped. Because the timer is not reset here, the replay fires
                // on every frame once the threshold has passed, until the real release.
                super.touchUp(touchDownArgs[0], touchDownArgs[1], touchDownArgs[2], touchDownArgs[3]);
            }
        }
    }

    @Override
    public void hide() {
        super.hide();
        // Saves the player whenever the screen is hidden, which keeps any stat changes made here.
        PlayerManager.savePlayerData(player);
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Starts a new hold: it marks the press as down, stores its arguments for replay and
        // restarts the timer, then passes the press on to the base class.
        isDown = true;
        touchDownArgs = new int[]{x, y, pointer, button};
        clickTimer = 0;
        return super.touchDown(x, y, pointer, button);
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        isDown = false;
        // While help shows, every release turns one page and returns false without reaching
        // super.touchUp, so the buttons under the overlay don't react.
        if (currentHelpStage != null) {
            currentHelpStage = HelpStage.getNext(currentHelpStage);
            if (currentHelpStage == null) {
                // Passing the last page clears the flag, so the help won't start on its own the
                // next time the screen is built.
                player.shouldDisplayEvolutionHelp = false;
            }
            return false;
        } else {
            return super.touchUp(x, y, pointer, button);
        }
    }
}

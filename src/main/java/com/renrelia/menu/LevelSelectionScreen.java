/*
 * Lays out the levels of one group as numbered round buttons in two rows, each carrying its level
 * id as data and a callback that starts that level by name. On every frame, updateDisplay reads
 * the player's stats for each level id: it draws two checkboxes for the two bonuses and a large
 * mark over the button when the level has been won at least once.
 */
package com.renrelia.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.MenuScreen;
import com.renrelia.game.gameobjects.Cell;
import com.renrelia.game.gameobjects.Level;
import com.renrelia.game.gameobjects.Player;

import helper.AssetLoader;
import helper.Utils;

import java.util.List;

public class LevelSelectionScreen extends MenuScreen {
    private static final int NUMBER_OF_ROWS = 2;
    private static final int LEVEL_BUTTON_DISPLAY_SIZE = Cell.Size.MEDIUM.value/2;
    private static final int CHECKBOX_PADDING = 30;
    private static final int CHECKBOX_SIZE = 50;
    private static final int CHECKBOX_PADDING_LEFT = 20;

    public LevelSelectionScreen(int levelGroupIndex, List<List<String>> levels) {
        // Rounded up, so an odd count leaves the last row one short: 7 levels give 4 per row.
        int levelsPerRow = (levels.get(levelGroupIndex).size() + NUMBER_OF_ROWS - 1) / NUMBER_OF_ROWS;
        // The width left after levelsPerRow buttons of LEVEL_BUTTON_DISPLAY_SIZE is split into
        // levelsPerRow + 1 equal gaps, and integer division drops the remainder. An empty group
        // gives 0 per row, so the divisor becomes 1 and no buttons are added.
        int horizontalPadding = (Utils.GAME_WIDTH - LEVEL_BUTTON_DISPLAY_SIZE * levelsPerRow) / (levelsPerRow + 1);
        int verticalPadding = (Utils.GAME_HEIGHT - LEVEL_BUTTON_DISPLAY_SIZE * NUMBER_OF_ROWS) / (NUMBER_OF_ROWS + 1);

        int currentY = verticalPadding;
        for (int row = 0; row < NUMBER_OF_ROWS; row++) {
            int currentX = horizontalPadding;
            // The second condition stops the row at the end of the list: with 7 levels, row 0
            // takes indices 0 to 3 and row 1 takes indices 4 to 6.
            for (int col = 0; col < levelsPerRow && row * levelsPerRow + col < levels.get(levelGroupIndex).size(); col++) {
                final int index = row * levelsPerRow + col;
                final String levelName = levels.get(levelGroupIndex).get(index);
                final String levelId = Level.getId(levelName);
                // The label is numbered from 1. The level id is stored as button data for
                // updateDisplay, and the callback keeps the level name for playLevel.
                addButton(new ButtonDefinition(new Circle(currentX, currentY, LEVEL_BUTTON_DISPLAY_SIZE), "" + (index + 1), levelId, new LevelSelectionCallback(levelName)));
                currentX += LEVEL_BUTTON_DISPLAY_SIZE + horizontalPadding;
            }
            currentY += LEVEL_BUTTON_DISPLAY_SIZE + verticalPadding;
        }

        addBackButton();

        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(200, 200)));
        addBackgroundCell(new Cell(Cell.Size.LARGE, new Vector2(500, 300)));
        addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(700, 800)));
        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(50, 700)));
        addBackgroundCell(new Cell(Cell.Size.LARGEST, new Vector2(1000, 50)));
        addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(1500, 400)));
        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(1200, 700)));
        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(1800, 900)));
        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(1950, 300)));
    }

    static Object playLevel(String levelName, Object args) {
        MainGame.getInstance().updateState(MainGame.GameState.GAME_RUNNING, levelName);
        return null;
    }

    @Override
    public void updateDisplay(float delta) {
        super.updateDisplay(delta);
        // The color is saved because the loop sets ICON_COLOR, and it is restored at the end.
        Color previousColor = batcher.getColor();

        for (ButtonDefinition btn : buttonDefinitions) {
            // The back button is skipped; every other button must carry a level id String in data
            // for the cast to succeed.
            if (btn != backButton) {
                String levelId = (String)btn.data;
                Player player = MainGame.getInstance().getPlayer();
                TextureRegion icon = player.getLevelStats(levelId).bonus1 ? AssetLoader.checkboxCheckedIcon : AssetLoader.checkboxUncheckedIcon;
                batcher.setColor(ICON_COLOR);
                // The first checkbox starts 30 + 20 = 50 right of and 30 below the button's corner
                // and is 50 by 50; it shows bonus1.
                draw(icon, new Rectangle(btn.bounds.x + CHECKBOX_PADDING + CHECKBOX_PADDING_LEFT, btn.bounds.y + CHECKBOX_PADDING, CHECKBOX_SIZE, CHECKBOX_SIZE));
                // The second checkbox starts at 2 * 30 + 50 + 20 = 130 from the button's left
                // edge, which leaves a 30 gap after the first one; it shows bonus2.
                draw(player.getLevelStats(levelId).bonus2 ? AssetLoader.checkboxCheckedIcon : AssetLoader.checkboxUncheckedIcon, new Rectangle(btn.bounds.x + 2*CHECKBOX_PADDING + CHECKBOX_SIZE + CHECKBOX_PADDING_LEFT, btn.bounds.y + CHECKBOX_PADDING, CHECKBOX_SIZE, CHECKBOX_SIZE));
                if (player.getLevelStats(levelId).winCount > 0) {
                    // The mark is three quarters of the button width, starting one eighth in from
                    // the left, so it is centred horizontally; it starts one third down, and its
                    // height also uses the width, which keeps it square.
                    Rectangle iconBounds = new Rectangle(
                            btn.bounds.x + btn.bounds.width/8,
                            btn.bounds.y + btn.bounds.height/3,
                            btn.bounds.width * 3.f/4.f,
                            btn.bounds.width * 3.f/4.f
                    );
                    draw(AssetLoader.checkboxMarkIcon, iconBounds);
                }
            }
        }
        // Puts back the color from before the loop, so any drawing after this frame's icons is not
        // tinted by ICON_COLOR.
        batcher.setColor(previousColor);
    }
}

/*
 * A row of round level-group buttons, numbered from 1, plus a trailing disabled "..." button,
 * which the player can drag sideways. Each button's starting x is kept in buttonXPositions; a drag
 * turns the distance moved into offsetX, limited to the range 0 to maxOffsetX, and places each
 * button at its starting x minus that offset. A touch that moves more than
 * MAX_MOVE_DISTANCE_FOR_CLICK becomes a scroll, and its release is then kept from the buttons.
 */
package com.renrelia.menu;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.MenuScreen;
import com.renrelia.game.gameobjects.Cell;

import helper.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LevelGroupSelectionScreen extends MenuScreen {
    private static final int LEVEL_GROUP_DISPLAY_PADDING = 150;
    private static final int LEVEL_GROUP_BUTTON_SIZE = Cell.Size.LARGEST.value;
    private static final float MAX_MOVE_DISTANCE_FOR_CLICK = 30;

    private List<ButtonDefinition> movingButtons = new ArrayList<>();
    private int maxOffsetX, originalOffsetX;
    private int offsetX = 0;
    private Vector2 touchPosition = null;
    private boolean menuMoving = false;

    /**
     * Starting x of each moving button, so each drag places buttons from a fixed base instead of
     * adding up small moves.
     */
    private Map<ButtonDefinition, Float> buttonXPositions = new HashMap<>();

    public LevelGroupSelectionScreen(List<List<String>> levels) {
        // The extra 1 counts the trailing "..." button.
        int levelGroupCount = levels.size() + 1;
        // The row's full width, padding plus one button and one padding per group, minus the
        // screen width, gives how far the row can scroll. For 3 groups the row spans 150 + 4 *
        // (size + 150), and if that fits on screen the result is clamped to 0 and dragging does
        // nothing.
        maxOffsetX = Math.max(0, LEVEL_GROUP_DISPLAY_PADDING + levelGroupCount*(LEVEL_GROUP_BUTTON_SIZE + LEVEL_GROUP_DISPLAY_PADDING) - Utils.GAME_WIDTH);

        // The first centre is half a button plus one padding in, so the first left edge sits one
        // padding from x = 0; each later centre moves one button plus one padding to the right.
        int currentX = LEVEL_GROUP_BUTTON_SIZE/2 + LEVEL_GROUP_DISPLAY_PADDING;
        for (int i = 0; i < levels.size(); i++) {
            ButtonDefinition btn = new ButtonDefinition(new Circle(currentX, 500, LEVEL_GROUP_BUTTON_SIZE / 2), "" + (i + 1), new LevelGroupSelectionCallbackWithGroup(i));
            movingButtons.add(btn);
            addButton(btn);
            buttonXPositions.put(btn, btn.getX());
            currentX += LEVEL_GROUP_BUTTON_SIZE + LEVEL_GROUP_DISPLAY_PADDING;
        }
        // The trailing button uses the disabled color and a callback of its own, but it scrolls
        // with the others.
        ButtonDefinition btn = new ButtonDefinition(new Circle(currentX, 500, LEVEL_GROUP_BUTTON_SIZE / 2), BUTTON_COLOR_DISABLED, "...", new LevelGroupSelectionCallback());
        movingButtons.add(btn);
        addButton(btn);
        buttonXPositions.put(btn, btn.getX());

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

    static Object openLevelGroup(int index, Object arg) {
        MainGame.getInstance().updateState(MainGame.GameState.MENU_LEVEL, index);
        return null;
    }

    static Object doNothing(Object arg) {
        return null;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Maps a screen pixel into game coordinates through the view rectangle: for example, if
        // the view starts at x = 0 and is twice GAME_WIDTH wide, a touch at pixel 400 becomes game
        // x 200.
        float xTransform = (x - view.x) * Utils.GAME_WIDTH / view.width;
        float yTransform = (y - view.y) * Utils.GAME_HEIGHT / view.height;
        touchPosition = new Vector2(xTransform, yTransform);
        menuMoving = false;
        // Takes a snapshot of the offset, so the drag is measured from where the row was when the
        // touch began. The press is not passed to super.touchDown.
        originalOffsetX = offsetX;
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // After a scroll, the release is swallowed so that the button under the finger does not
        // fire.
        if (menuMoving){
            return false;
        }
        return super.touchUp(x, y, pointer, button);
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        float xTransform = (x - view.x) * Utils.GAME_WIDTH / view.width;
        float yTransform = (y - view.y) * Utils.GAME_HEIGHT / view.height;
        Vector2 position = new Vector2(xTransform, yTransform);

        // Once the distance passes the threshold, menuMoving stays true until the next touchDown,
        // so the drag keeps scrolling even if the finger comes back near where it started.
        if (menuMoving || (touchPosition != null && touchPosition.dst(position) > MAX_MOVE_DISTANCE_FOR_CLICK)) {
            menuMoving = true;
            // Dragging left makes the offset grow: a touch that starts at x 800 and is now at x
            // 600 adds 200, and every button shifts 200 to the left.
            offsetX = originalOffsetX + (int)(touchPosition.x - position.x);
            if (offsetX < 0){
                offsetX = 0;
            }
            if (offsetX > maxOffsetX){
                offsetX = maxOffsetX;
            }

            // Every moving button, the "..." one included, is placed at its starting x minus the
            // clamped offset; y is kept as it is.
            for (ButtonDefinition btn : movingButtons) {
                setButtonPosition(btn, buttonXPositions.get(btn) - offsetX, btn.getY());
            }

            return false;
        }
        return false;
    }
}

/*
 * Home menu with two round buttons, play and evolution. Its static methods switch MainGame to the
 * level-group menu or the evolution menu, and return null to fit the callback shape.
 */
package com.renrelia.menu;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;
import com.renrelia.MainGame;
import com.renrelia.MenuScreen;
import com.renrelia.game.gameobjects.Cell;

import helper.AssetLoader;

public class HomeScreen extends MenuScreen {
    /**
     * Each circle's radius is half the cell size, so the button's diameter matches that cell size.
     */
    private static Circle BUTTON_PLAY_BOUNDS = new Circle(500, 400, Cell.Size.LARGEST.value/2);
    private static Circle BUTTON_EVOLUTION_BOUNDS = new Circle(1500, 300, Cell.Size.MEDIUM.value/2);

    public HomeScreen() {
        addButton(new ButtonDefinition(BUTTON_PLAY_BOUNDS, AssetLoader.playIcon, new HomeScreenPlayCallback()));

        addButton(new ButtonDefinition(BUTTON_EVOLUTION_BOUNDS, AssetLoader.dnaIcon, new HomeScreenEvolutionCallback()));

        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(150, 150)));
        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(200, 750)));
        addBackgroundCell(new Cell(Cell.Size.SMALL, new Vector2(900, 600)));
        addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(1100, 400)));
        addBackgroundCell(new Cell(Cell.Size.SMALLEST, new Vector2(1400, 600)));
        addBackgroundCell(new Cell(Cell.Size.SMALLER, new Vector2(1750, 700)));
    }

    /**
     * The argument is ignored; the only effect is the state change on the MainGame instance.
     */
    static Object openLevelGroups(Object v) {
        MainGame.getInstance().updateState(MainGame.GameState.MENU_LEVEL_GROUP);
        return null;
    }

    static Object openEvolution(Object v) {
        MainGame.getInstance().updateState(MainGame.GameState.MENU_EVOLUTION);
        return null;
    }
}

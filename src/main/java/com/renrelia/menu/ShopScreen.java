/*
 * A menu screen that keeps the Player it was built with, adds a back button, and writes that
 * player's data out through PlayerManager whenever the screen is hidden. The rectangle constants
 * lay out the buttons as one full-width row on top, then two rows of two halves.
 */
package com.renrelia.menu;

import com.badlogic.gdx.math.Rectangle;
import com.renrelia.MenuScreen;
import com.renrelia.comunication.PlayerManager;
import com.renrelia.game.gameobjects.Player;

import helper.Utils;

public class ShopScreen extends MenuScreen {
    /**
     * The rows are 300 units tall with 10-unit gaps: y = 0, then 310, then 620. Each lower row
     * splits into x 0–1000 and 1000–2000.
     */
    private static final Rectangle GET_1_EP_BUTTON_BOUNDS = new Rectangle(0, 0, Utils.GAME_WIDTH, 300);

    private static final Rectangle GET_5_EP_BUTTON_BOUNDS = new Rectangle(0, 310, 1000, 300);

    private static final Rectangle GET_10_EP_BUTTON_BOUNDS = new Rectangle(1000, 310, 1000, 300);

    private static final Rectangle GET_50_EP_BUTTON_BOUNDS = new Rectangle(0, 620, 1000, 300);

    private static final Rectangle GET_100_EP_BUTTON_BOUNDS = new Rectangle(1000, 620, 1000, 300);

    private static final String PRODUCT_KEY_EP_5 = "ep_5";

    private static final String PRODUCT_KEY_EP_10 = "ep_10";

    private static final String PRODUCT_KEY_EP_50 = "ep_50";

    private static final String PRODUCT_KEY_EP_100 = "ep_100";

    private Player player;

    public ShopScreen(Player player) {
        this.player = player;
        addBackButton();
    }

    private void buyItem(String productKey) {

    }

    private void openRewardedVideo() {

    }

    @Override
    public void hide() {
        // The base class does its own hide work first, and then the player is saved, so each time
        // the screen is hidden the held player's data is saved.
        super.hide();

        PlayerManager.savePlayerData(player);
    }
}

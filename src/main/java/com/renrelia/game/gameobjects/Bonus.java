/*
 * Base for end-of-game bonuses: one key drives the translated description, the derived title key
 * and the icon lookup, while subclasses recompute the isValid flag in updateStatus from the game
 * world.
 */
package com.renrelia.game.gameobjects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renrelia.game.GameWorld;

import helper.AssetLoader;
import helper.I18n;

public abstract class Bonus {
    private String titleKey;
    protected String descriptionKey;
    protected boolean isValid = false;
    
    public Bonus(String descriptionKey, boolean isValidCheckContinuously) {
        this.descriptionKey = descriptionKey;
        // The title key is the description key plus "_title", e.g. "speedster" gives
        // "speedster_title".
        this.titleKey = descriptionKey + "_title";
        this.isValid = isValidCheckContinuously;
    }
    
    public boolean isValid() {
        return isValid;
    }

    public abstract void updateStatus(GameWorld gameWorld);

    public String getTitle() {
        return I18n.t(titleKey);
    }

    public String getDescription() {
        return I18n.t(descriptionKey);
    }

    public TextureRegion getIcon() {
        return AssetLoader.bonusIcons.get(descriptionKey);
    }
}

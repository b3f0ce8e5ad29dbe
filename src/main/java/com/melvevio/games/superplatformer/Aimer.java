package com.melvevio.games.superplatformer;

import com.melvevio.games.superplatformer.hud.HealthBar;

/**
 * The boss's health bar on the HUD.
 */
public class Aimer extends HealthBar {

    /**
     * Health as a ratio, 0 to 1.
     */
    public void setValue(float ratio) {
        setPercent(ratio);
    }

    public void setShown(boolean shown) {
        setVisible(shown);
    }
}

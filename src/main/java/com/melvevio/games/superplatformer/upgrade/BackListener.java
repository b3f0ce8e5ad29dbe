/*
 * Click handler for the upgrade screen's back button: plays the click sound, then passes 1 to the
 * screen's call method, the same value the intro play button passes.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class BackListener extends ClickListener {
    final UpgradeScreen screen;

    BackListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        SuperPlatformerGame.audio.playSound("click");

        screen.call(1);
    }

}

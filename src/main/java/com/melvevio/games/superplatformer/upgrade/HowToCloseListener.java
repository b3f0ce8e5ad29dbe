/*
 * Click handler attached to the full-screen how-to-play image: plays the click sound and removes
 * that image from the level select screen.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class HowToCloseListener extends ClickListener {
    final LevelSelectScreen screen;

    HowToCloseListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Removes the image howToPlayImage currently refers to, which is the one created by the
        // latest showHowToPlay call.
        screen.removeChild(screen.howToPlayImage);
    }
}

/*
 * Click handler for the how-to-play button: plays the click sound and has the level select screen
 * add its full-screen instructions image, which HowToCloseListener removes on click.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class HowToOpenListener extends ClickListener {
    final LevelSelectScreen screen;

    HowToOpenListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        screen.showHowToPlay();
    }
}

/*
 * Click handler for the intro screen's play button: plays the click sound, then passes 1 to the
 * screen's call method.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class IntroPlayListener extends ClickListener {
    final IntroScreen screen;

    IntroPlayListener(IntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        SuperPlatformerGame.audio.playSound("click");

        screen.call(1);
    }
}

package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Play button listener. It plays the click sound first, then passes code 1 to the intro screen's
 * call.
 */
class IntroPlayListener extends d {
    final IntroScreen screen;

    IntroPlayListener(IntroScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {

        SuperPlatformerGame.audio.playSound("click");

        screen.call(1);
    }
}

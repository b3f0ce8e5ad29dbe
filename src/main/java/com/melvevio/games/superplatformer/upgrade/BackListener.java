package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Back button listener for the upgrade screen. It plays the click sound, then sends code 1 to that
 * screen's call.
 */
class BackListener extends d {
    final UpgradeScreen screen;

    BackListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {

        SuperPlatformerGame.audio.playSound("click");

        screen.call(1);
    }

}

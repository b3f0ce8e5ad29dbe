package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Confirm button listener. It plays the click sound, then sends code 3 to the level select
 * screen's call.
 */
class ConfirmClickListener extends d {
    final LevelSelectScreen screen;

    ConfirmClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");

        screen.call( 3);
    }
}

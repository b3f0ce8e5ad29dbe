package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Opens the how-to-play image. Each click adds another one through showHowToPlay.
 */
class HowToOpenListener extends d {
    final LevelSelectScreen screen;

    HowToOpenListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        screen.showHowToPlay();
    }
}

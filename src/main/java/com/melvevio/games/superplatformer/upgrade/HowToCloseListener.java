package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class HowToCloseListener extends d {
    final LevelSelectScreen screen;

    HowToCloseListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    /**
     * Removes only the image held in howToPlayImage, which is the one added by the most recent
     * showHowToPlay.
     */
    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        screen.removeChild(screen.howToPlayImage);
    }
}

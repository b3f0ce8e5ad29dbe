package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b_2;
import com.melvevio.MessageListener;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class MusicToggleListener extends MessageListener {
    final LevelSelectScreen screen;

    MusicToggleListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void result(int result, b_2 sender) {

        if (result == 1) {
            SuperPlatformerGame.settings.setMusicMuted( false);
            SuperPlatformerGame.audio.applySettings();

        } else if (result == 2) {

            SuperPlatformerGame.settings.setMusicMuted( true);
            SuperPlatformerGame.audio.applySettings();
        }
    }
}

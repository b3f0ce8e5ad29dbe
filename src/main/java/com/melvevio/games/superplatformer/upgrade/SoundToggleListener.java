package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b_2;
import com.melvevio.MessageListener;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class SoundToggleListener extends MessageListener {
    final LevelSelectScreen screen;

    SoundToggleListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void result(int result, b_2 sender) {

        if (result == 1) {
            SuperPlatformerGame.settings.setSoundMuted( false);
            SuperPlatformerGame.audio.applySettings();

        } else if (result == 2) {

            SuperPlatformerGame.settings.setSoundMuted( true);
            SuperPlatformerGame.audio.applySettings();

        }

    }
}

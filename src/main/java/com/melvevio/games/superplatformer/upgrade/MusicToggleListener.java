/*
 * Maps the music toggle's result onto the saved setting: 1 unmutes music, 2 mutes it, and any
 * other value leaves settings untouched. After each write applyVolumes is called, so playback
 * follows the new flag.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class MusicToggleListener extends MessageListener {
    final LevelSelectScreen screen;

    MusicToggleListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void onEvent(int result, Actor sender) {

        if (result == 1) {
            SuperPlatformerGame.settings.setMusicMuted( false);
            SuperPlatformerGame.audio.applyVolumes();

        } else if (result == 2) {

            SuperPlatformerGame.settings.setMusicMuted( true);
            SuperPlatformerGame.audio.applyVolumes();
        }
    }
}

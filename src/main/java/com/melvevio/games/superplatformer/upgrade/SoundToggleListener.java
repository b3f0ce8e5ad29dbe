/*
 * Maps the sound toggle's result onto the saved setting: 1 unmutes sound effects, 2 mutes them,
 * and any other value leaves settings untouched. Each write is followed by applyVolumes so audio
 * follows the new flag, the same pattern as MusicToggleListener.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class SoundToggleListener extends MessageListener {
    final LevelSelectScreen screen;

    SoundToggleListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void onEvent(int result, Actor sender) {

        if (result == 1) {
            SuperPlatformerGame.settings.setSoundMuted( false);
            SuperPlatformerGame.audio.applyVolumes();

        } else if (result == 2) {

            SuperPlatformerGame.settings.setSoundMuted( true);
            SuperPlatformerGame.audio.applyVolumes();

        }

    }
}

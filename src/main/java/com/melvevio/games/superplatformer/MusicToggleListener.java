/*
 * Turns option-menu message codes into music mute changes: 1 unmutes and 2 mutes. Any other code
 * leaves the setting alone.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.MessageListener;

class MusicToggleListener extends MessageListener {

    final OptionsMenu owner;

    MusicToggleListener(OptionsMenu owner) {
        super();
        this.owner = owner;
    }


    @Override
    protected void onEvent(int value, com.badlogic.gdx.scenes.scene2d.Actor actor) {

        if ( value == 1){
            SuperPlatformerGame.settings.setMusicMuted(false);
            // Each branch stores the setting first and then calls applyVolumes, so the volumes are
            // applied from the updated setting.
            SuperPlatformerGame.audio.applyVolumes();
        }
        else if ( value == 2){
            SuperPlatformerGame.settings.setMusicMuted(true);
            SuperPlatformerGame.audio.applyVolumes();
        }
    }
}

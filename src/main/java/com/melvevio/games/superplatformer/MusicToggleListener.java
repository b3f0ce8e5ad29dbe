package com.melvevio.games.superplatformer;

import com.melvevio.MessageListener;

class MusicToggleListener extends MessageListener {

    final OptionsMenu owner;

    MusicToggleListener(OptionsMenu owner) {
        super();
        this.owner = owner;
    }



    /**
     * Code 1 turns the sound toggle off and code 2 turns it on. Other codes are ignored. Volumes
     * are reapplied right after each change.
     */
    @Override
    protected void onEvent(int value, com.badlogic.gdx.scenes.scene2d.Actor event) {
        if ( value == 1){
            SuperPlatformerGame.settings.setSoundToggle(false);
            SuperPlatformerGame.audio.applyVolumes();
        }
        else if ( value == 2){
            SuperPlatformerGame.settings.setSoundToggle(true);
            SuperPlatformerGame.audio.applyVolumes();
        }
    }
}

package com.melvevio.games.superplatformer;

import com.melvevio.MessageListener;

class SoundToggleListener extends MessageListener {

    final OptionsMenu owner;

    SoundToggleListener(OptionsMenu owner) {
        super();
        this.owner = owner;
    }


    /**
     * Code 1 turns the music toggle off and code 2 turns it on. Any other code is ignored.
     * applyVolumes is called so the change applies at once.
     */
    @Override
    protected void onEvent(int value, com.badlogic.gdx.scenes.scene2d.Actor event) {

        if ( value == 1){
            SuperPlatformerGame.settings.setMusicToggle(false);
            SuperPlatformerGame.audio.applyVolumes();
        }
        else if ( value == 2){
            SuperPlatformerGame.settings.setMusicToggle(true);
            SuperPlatformerGame.audio.applyVolumes();
        }
    }
}

/*
 * On event type 1, starts the cutscene on LevelScreen; other types are ignored.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class LevelEndListener extends MessageListener {

    final LevelScreen game;

    LevelEndListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {
        if (type == 1 ){
        	game.startCutscene();
        }
    }
}

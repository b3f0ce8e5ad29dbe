/*
 * On event type 1, removes the event's actor from the screen and detaches itself, so each
 * registration handles one such event.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class RemoveListener extends MessageListener {

    final LevelScreen game;

    RemoveListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {
        if(type == 1){
        	game.removeChild(group);
        	group.removeListener(this);
        }
    }
}

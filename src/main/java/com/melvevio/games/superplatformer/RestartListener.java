package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class RestartListener extends MessageListener {

    final LevelScreen game;

    RestartListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {
        // Type 1 only reports result 1; no screen change follows from here.
        if (type == 1 ){
        	game.sendResult(1);
        }
        // The failed menu's home button fires 2: result 2, then home after 0.1 s, as HomeListener.
        if (type == 2 ){
        	game.sendResult(2);
        	game.scheduleAction(0.1f,"screen_home");
        }
    }
}

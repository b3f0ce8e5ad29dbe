/*
 * On event type 1, sends result 2 to LevelScreen and schedules "screen_home" after 0.1 s, which
 * pauses the world until PhysicsWorld's countdown calls reset.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class HomeListener extends MessageListener {

    final LevelScreen game;

    HomeListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {
        if (type == 1 ){
        	game.sendResult(2);
        	game.scheduleAction(0.1f,"screen_home");
        }
    }
}

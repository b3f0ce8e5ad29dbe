/*
 * Acts only on events whose actor is game.pauseMenu, by identity: type 1 ends the cutscene; type 2
 * sends result 2 and schedules "screen_home" after 0.1 s.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class ScreenChangeListener extends MessageListener {
    final LevelScreen game;

    ScreenChangeListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {

    	if(group == game.pauseMenu){
    		if(type == 1){
    			game.endCutscene();
    		}else if(type == 2){
    			game.sendResult(2);
    			game.scheduleAction(0.1f,"screen_home");
    		}
    	}
    	
    }
}

/*
 * On type 1, detaches from its Bonus, queues the bonus's removal from the world and frees it to
 * coinPool. A reused bonus carries no listener until one is added again.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class RemoveObjectListener extends MessageListener {

    final LevelScreen game;
    private final Bonus entity;


    RemoveObjectListener(LevelScreen game, Bonus entity) {
        this.game = game;
        this.entity = entity;
    }

    @Override
    protected void onEvent(int type, Actor group) {
    	
    	if(type == 1){
        	entity.removeListener(this);
    		game.removeBody(entity);
    		game.coinPool.free(entity);
    	}
    	
    	
    }
}

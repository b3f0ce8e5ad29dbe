/*
 * On Item.EVENT_FINISHED, detaches itself, queues the item's removal and frees it to sparkPool.
 * The item is reused without this listener, so it needs a new one.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class RemoveEnemyListener extends MessageListener {

    final LevelScreen game;
    private final Item item;


    RemoveEnemyListener(LevelScreen game,Item item) {
        this.game = game;
        this.item = item;
    }

    @Override
    protected void onEvent(int type, Actor group) {
    	
    	if(type == Item.EVENT_FINISHED ){
    		item.removeListener(this);
    		game.removeBody(item);
    		game.sparkPool.free(item);
    	}
    	
    }
}

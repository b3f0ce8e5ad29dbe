package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class CoinRemoveListener extends MessageListener {

    final CoinPool parent;
    private final Coin group;


    CoinRemoveListener(CoinPool parent, Coin group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    protected void onEvent(int type, Actor obj) {
    	
    	// The coin bound at creation is queued for removal; the event's actor, cast to Coin, is
    	// freed to shotEffectPool.
    	if(type == 1){
    		parent.game.removeBody(group);
    		parent.game.shotEffectPool.free( (Coin)obj);
    	}
    	
    	
    }

}

/*
 * On type 1, queues the bound Pickup for removal from the world and frees the event's actor, cast
 * to Pickup, to the owner's hitEffectPool. The listener stays attached for later reuse.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class ItemRemoveListener extends MessageListener {

    final ItemPool parent;
    private final Pickup group;


    ItemRemoveListener(ItemPool parent, Pickup group) {
        this.parent = parent;
        this.group = group;
    }

    @Override
    protected void onEvent(int type, Actor obj) {
    	
    	if(type == 1){
    		parent.owner.removeBody(group);
    		parent.owner.hitEffectPool.free( (Pickup)obj);
    	}
    	
    	
    }

}

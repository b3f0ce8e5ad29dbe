/*
 * Pool of Pickup bodies. Each new pickup gets an ItemRemoveListener bound to this pool and to that
 * pickup, and the listener stays attached as it is reused.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class ItemPool extends Pool {

    final LevelScreen owner;

    ItemPool(LevelScreen owner) {
        super();
        this.owner = owner;
    }

    protected Pickup newInstance() {
        Pickup item = new Pickup();
        item.addListener(new ItemRemoveListener(this, item));
        return item;
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class BulletPool extends Pool {

    final LevelScreen game;

    BulletPool(LevelScreen game) {
        super();
        this.game = game;

    }

    /**
     * Pool calls newObject only when it has no free instance to reuse.
     */
    protected Shot newInstance() {
    	
        Shot bullet = new Shot();
        return bullet;
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

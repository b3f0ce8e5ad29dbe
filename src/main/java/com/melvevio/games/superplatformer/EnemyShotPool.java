package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class EnemyShotPool extends Pool {

    final LevelScreen game;

    EnemyShotPool(LevelScreen game) {
        super();
        this.game = game;

    }

    /**
     * Pool calls newObject only when it has no free instance to reuse.
     */
    protected EnemyShot newInstance() {
    
        return new EnemyShot();
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

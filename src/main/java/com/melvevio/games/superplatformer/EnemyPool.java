package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class EnemyPool extends Pool {

    final LevelScreen game;

    EnemyPool(LevelScreen game) {
        super();
        this.game = game;

    }

    /**
     * Pool calls newObject only when it has no free instance to reuse.
     */
    protected Enemy newInstance() {
    	Enemy enemy = new Enemy();
        return enemy;
    }

	@Override
	protected Object newObject() {
		return newInstance();
	}
}

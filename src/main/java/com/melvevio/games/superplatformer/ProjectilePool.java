/*
 * Pool that builds a new Bullet whenever no free one is available; it keeps the LevelScreen as
 * game.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class ProjectilePool extends Pool {

    final LevelScreen game;

    ProjectilePool(LevelScreen game) {
        super();
        this.game = game;

    }

    protected Bullet newInstance() {
    	Bullet dart = new Bullet();
        return dart;
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

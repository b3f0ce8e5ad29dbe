/*
 * Pool that builds a new Bonus whenever it has no free one to hand out; the LevelScreen passed in
 * is kept as game.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class BonusPool extends Pool {

    final LevelScreen game;

    BonusPool(LevelScreen game) {
        super();
        this.game = game;

    }

    protected Bonus newInstance() {
    	
    	Bonus fireball = new Bonus();
        return fireball;
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

/*
 * Pool that creates a new FloatingText whenever no free one is available; it keeps the LevelScreen
 * as game.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class TextPool extends Pool {

    final LevelScreen game;

    TextPool(LevelScreen game) {
        super();
        this.game = game;

    }

    protected FloatingText newInstance() {
        return new FloatingText();
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

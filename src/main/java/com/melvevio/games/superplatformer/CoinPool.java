/*
 * Pool of Coin bodies. Each new coin gets a CoinRemoveListener bound to this pool and to that
 * coin, and the listener stays attached as the coin is reused.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

class CoinPool extends Pool {

    final LevelScreen game;

    CoinPool(LevelScreen game) {
        super();
        this.game = game;
    }

    protected Coin newInstance() {
        Coin coin = new Coin();
        coin.addListener(new CoinRemoveListener(this, coin));
        return coin;
    }

    @Override
    protected Object newObject() {
        return newInstance();
    }
}

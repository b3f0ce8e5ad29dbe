package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.ClipListener;

/**
 * Releases the owner's animation lock when a non-looping clip finishes.
 */
class AxeEnemyCallback implements ClipListener {

    final AxeEnemy2 owner;

    AxeEnemyCallback(AxeEnemy2 owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        owner.locked = false;
    }
}

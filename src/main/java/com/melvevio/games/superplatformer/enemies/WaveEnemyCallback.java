/*
 * Clears WaveEnemy2's animation lock when a non-looping clip finishes, so later setState calls
 * take effect again; individual frames are ignored.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.ClipListener;

class WaveEnemyCallback implements ClipListener {

    final WaveEnemy2 owner;

    WaveEnemyCallback(WaveEnemy2 owner) {
        this.owner = owner;
    }

    @Override
    public void onFrame(int pos) {
    }

    @Override
    public void onComplete() {
        owner.locked = false;
    }
}

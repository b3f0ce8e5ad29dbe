/*
 * Clears the owning BeamEnemy's attacking flag when a one-shot animation finishes; the per-frame
 * callback does nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class BeamEnemyListener implements AnimationListener {
    final BeamEnemy enemy;

    BeamEnemyListener(BeamEnemy beam) {
        this.enemy = beam;
    }


    @Override
    public void onFrame(int i) {

    }

    @Override
    public void onComplete() {
        enemy.attacking =false;
    }
}

/*
 * Clears the owning LaserEnemy's attacking flag when a one-shot animation finishes; the per-frame
 * callback does nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class LaserEnemyListener implements AnimationListener {
    final LaserEnemy enemy;

    LaserEnemyListener(LaserEnemy laser) {
        this.enemy = laser;
    }


    @Override
    public void onFrame(int i) {

    }

    @Override
    public void onComplete() {
        enemy.attacking =false;
    }
}

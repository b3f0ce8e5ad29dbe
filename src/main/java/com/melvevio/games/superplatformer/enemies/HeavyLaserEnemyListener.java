/*
 * Clears the owning HeavyLaserEnemy's attacking flag when a one-shot animation finishes, so new
 * animation requests are accepted again.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class HeavyLaserEnemyListener implements AnimationListener {
    final HeavyLaserEnemy enemy;

    HeavyLaserEnemyListener(HeavyLaserEnemy heavylaser) {
        this.enemy = heavylaser;
    }


    @Override
    public void onFrame(int i) {

    }

    @Override
    public void onComplete() {
        enemy.attacking =false;
    }
}

/*
 * Ends the animation lock on a WaterEnemy: when a sprite animation completes, animLocked is
 * cleared so setState accepts new states. Key frames do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class WaterEnemyListener implements AnimationListener {
    final WaterEnemy enemy;

    WaterEnemyListener(WaterEnemy enemy) {
        this.enemy = enemy;
    }

    @Override
    public void onKeyFrame(int keyIndex) {

    }

    @Override
    public void onComplete() {
        enemy.animLocked = false;
    }
}

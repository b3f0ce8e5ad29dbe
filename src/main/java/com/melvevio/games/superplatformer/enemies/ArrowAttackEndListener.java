package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

/**
 * Clears the lock an ArrowEnemy sets while a one-shot animation plays.
 */
class ArrowAttackEndListener implements AnimationListener {

    final ArrowEnemy owner;

    ArrowAttackEndListener(ArrowEnemy enemy) {
        this.owner = enemy;
    }

    @Override
    public void onComplete() {
        owner.animationLocked = false;
    }
}

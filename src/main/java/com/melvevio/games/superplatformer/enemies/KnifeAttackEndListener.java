package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

/**
 * Clears the lock a KnifeEnemy sets while a one-shot animation plays.
 */
class KnifeAttackEndListener implements AnimationListener {

    final KnifeEnemy owner;

    KnifeAttackEndListener(KnifeEnemy enemy) {
        this.owner = enemy;
    }

    @Override
    public void onComplete() {
        owner.animationLocked = false;
    }
}

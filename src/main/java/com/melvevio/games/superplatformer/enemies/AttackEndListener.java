/*
 * When the owning axe enemy's clip completes, the animationLocked flag is cleared so that
 * playAnimation can switch states again. Per-frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class AttackEndListener implements AnimationListener {

    final AxeEnemy owner;

    AttackEndListener(AxeEnemy enemy) {
        this.owner = enemy;
    }

    @Override
    public void onComplete() {
        owner.animationLocked = false;
    }

    @Override
    public void onFrame(int i) {

    }
}

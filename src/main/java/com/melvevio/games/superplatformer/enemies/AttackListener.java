/*
 * Clears a ShootingEnemy's attack lock when its sprite clip reports completion, so unforced state
 * changes work again; frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class AttackListener implements AnimationListener
{
    final ShootingEnemy owner;

    AttackListener(ShootingEnemy enemy)
    {
        owner = enemy;
    }

    @Override
    public void onFrame(int frameIndex)
    {

    }

    @Override
    public void onComplete()
    {
        owner.attackLocked = false;
    }
}

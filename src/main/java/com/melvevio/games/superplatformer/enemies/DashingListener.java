/*
 * Clears a DashingEnemy's attack lock when its sprite clip reports completion, letting unforced
 * state changes through; frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class DashingListener implements AnimationListener
{
    final DashingEnemy owner;

    DashingListener(DashingEnemy enemy)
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

/*
 * Clears a SpikeEnemy's attacking lock when its clip reports completion, so unforced state changes
 * work again; frame callbacks do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class SpikeListener implements AnimationListener
{
    final SpikeEnemy owner;

    SpikeListener(SpikeEnemy enemy)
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
        owner.attacking = false;
    }
}

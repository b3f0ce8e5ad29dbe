/*
 * Lets a ChaserEnemy attack again: finishing the animation clears attackLocked on the enemy passed
 * in.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class ChaserListener implements AnimationListener
{
    final ChaserEnemy owner;

    ChaserListener(ChaserEnemy enemy)
    {
        owner = enemy;
    }

    @Override
    public void onComplete()
    {
        owner.attackLocked = false;
    }
}

/*
 * Ends the animation lock on a DashEnemy2: when a sprite animation completes, animLocked is
 * cleared so setState works again. Key frames are ignored.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class DashEnemyListener implements AnimationListener
{
	final DashEnemy2 enemy;

	DashEnemyListener(DashEnemy2 enemy) {
		this.enemy = enemy;
	}

	@Override
	public void onKeyFrame(int keyIndex) {

	}

	@Override
	public void onComplete() 
	{
		enemy.animLocked = false;
	}
}

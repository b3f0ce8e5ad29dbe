/*
 * Ends the animation lock on a WaveEnemy3: when a sprite animation completes, animLocked is
 * cleared so setState works again. Key frames are ignored.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class WaveEnemyListener2 implements AnimationListener
{
	final WaveEnemy3 enemy;

	WaveEnemyListener2(WaveEnemy3 enemy) {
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

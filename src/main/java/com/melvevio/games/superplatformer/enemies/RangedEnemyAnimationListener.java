package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

/**
 * Clears busy when a one-shot animation of a RangedEnemy completes.
 */
class RangedEnemyAnimationListener implements AnimationListener {

	final RangedEnemy enemy;

	RangedEnemyAnimationListener(RangedEnemy enemy){
		this.enemy = enemy;
	}

	@Override
	public void onComplete() {
		enemy.busy = false;
	}
}

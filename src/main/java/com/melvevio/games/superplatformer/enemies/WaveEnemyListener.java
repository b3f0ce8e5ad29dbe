/*
 * Animation callback tied to one WaveEnemy. onComplete clears busy, so non-forced animation
 * changes work again.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class WaveEnemyListener implements AnimationListener {

	final WaveEnemy enemy;

	WaveEnemyListener(WaveEnemy enemy){
		this.enemy = enemy;
	}

	@Override
	public void onFrame(int frameIndex) {

	}

	@Override
	public void onComplete() {
		enemy.busy = false;
	}
}

/*
 * Animation callback tied to one PunchEnemy. onComplete clears its busy flag, so non-forced
 * animation switches are accepted again.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class PunchEnemyListener implements AnimationListener {

	final PunchEnemy enemy;

	PunchEnemyListener(PunchEnemy enemy){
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

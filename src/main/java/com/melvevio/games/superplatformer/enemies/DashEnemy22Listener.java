/*
 * Animation callback tied to one DashEnemy22. onComplete clears its animLocked flag, and frame
 * events do nothing.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimationListener;

class DashEnemy22Listener implements AnimationListener {

	final DashEnemy22 enemy;

	DashEnemy22Listener(DashEnemy22 enemy){
		this.enemy = enemy;
	}

	@Override
	public void onFrame(int frameIndex) {

	}

	@Override
	public void onComplete() {
		enemy.animLocked = false;
	}
}

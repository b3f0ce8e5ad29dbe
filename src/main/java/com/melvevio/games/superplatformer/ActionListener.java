/*
 * Routes an EnemyShot's events to LevelScreen: type 1 despawns it, type 2 recycles it with false,
 * and other types do nothing.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class ActionListener extends MessageListener {

	final LevelScreen game;

	ActionListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	protected void onEvent(int type, Actor group) {
		if (type == 1) {
			game.despawnEnemyShot((EnemyShot) group);
		} else if (type == 2) {
			game.recycleEnemyShot((EnemyShot) group, false);
		}
	}
}

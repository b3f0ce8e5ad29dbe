/*
 * Routes a Bullet's events to LevelScreen: type 1 despawns the dart, type 2 recycles it with
 * false.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class SwitchListener extends MessageListener {

	final LevelScreen game;

	SwitchListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	protected void onEvent(int type, Actor group) {
		if (type == 1) {
			game.despawnDart((Bullet) group);
		} else if (type == 2) {
			game.recycleDart((Bullet) group, false);
		}
	}
}

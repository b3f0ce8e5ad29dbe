/*
 * Routes an Enemy's events to LevelScreen: type 1 attaches it to the hero, type 2 recycles it as a
 * hero bullet with false.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class TouchListener extends MessageListener {

	final LevelScreen game;

	TouchListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	protected void onEvent(int type, Actor group) {
		if (type == 1) {
			game.attachToHero((Enemy) group);
		} else if (type == 2) {
			game.recycleHeroBullet((Enemy) group, false);
		}
	}
}

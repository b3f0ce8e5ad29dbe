/*
 * Starts the cutscene on LevelScreen when event type 1 arrives.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class PauseListener extends MessageListener {
	final LevelScreen game;

	PauseListener(LevelScreen game) {
		this.game = game;
	}

	@Override
	protected void onEvent(int type, Actor group) {
		if(type == 1){
			game.startCutscene();
		}

	}
}

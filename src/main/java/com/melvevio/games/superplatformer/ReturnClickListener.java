/*
 * Click handler that ends the cutscene on LevelScreen each time it is clicked.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ReturnClickListener extends ClickListener {

    final LevelScreen game;

    ReturnClickListener(LevelScreen game) {
        this.game = game;
    }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		game.endCutscene();
	}
}

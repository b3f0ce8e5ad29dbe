/*
 * Click handler for the level-completed dialog's OK button: each click fires a type 1 MessageEvent
 * on the dialog itself.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.MessageEvent;

class DialogOkListener extends ClickListener {

    final LevelCompletedDialog game;


    DialogOkListener(LevelCompletedDialog game) {
        this.game = game;
    }

	@Override
	public void clicked(InputEvent event, float x, float y) {
		game.fire(new MessageEvent(1));
	}
}

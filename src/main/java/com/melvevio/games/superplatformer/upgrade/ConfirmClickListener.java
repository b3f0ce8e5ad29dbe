/*
 * Click handler for the confirm button on the level select screen: plays the click sound, then
 * passes 3 to the screen's call method.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class ConfirmClickListener extends ClickListener {
    final LevelSelectScreen screen;

    ConfirmClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");

        // A level button click passes 1 and Back or Escape passes 2.
        screen.call( 3);
    }
}

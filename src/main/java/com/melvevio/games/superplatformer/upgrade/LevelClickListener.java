/*
 * Click handler shared by level buttons: an unlocked button stores its level as the screen's
 * selectedLevel and triggers call(1); a locked button ignores the click and plays no sound.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.LevelButton;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class LevelClickListener extends ClickListener {
    final LevelSelectScreen screen;

    LevelClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

        // Assumes the event target is the LevelButton itself.
        LevelButton btn = (LevelButton) event.getTarget();

        if (!btn.isLocked()) {

            // Written before call(1), so the selected level is set when that call runs.
            screen.selectedLevel = btn.getLevel();
            screen.call( 1);
            SuperPlatformerGame.audio.playSound("click");
        }
    }
}

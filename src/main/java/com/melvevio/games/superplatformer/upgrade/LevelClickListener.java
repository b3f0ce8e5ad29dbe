package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.LevelButton;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Listener shared by the level buttons. A locked button is ignored: there is no sound and no call.
 */
class LevelClickListener extends d {
    final LevelSelectScreen screen;

    LevelClickListener(LevelSelectScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {

        LevelButton btn = (LevelButton) actor.c();

        if (!btn.isLocked()) {

            // selectedLevel must be set before call(1), so whatever handles code 1 can read the
            // chosen level.
            screen.selectedLevel = btn.getLevelId();
            screen.call( 1);
            SuperPlatformerGame.audio.playSound("click");
        }
    }
}

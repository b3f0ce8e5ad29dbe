/*
 * One-shot: on type 1 it detaches from the firing actor, then calls onLevelStart on LevelScreen.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class ResumeListener extends MessageListener {
    final LevelScreen game;

    ResumeListener(LevelScreen game) {
        this.game = game;
    }

    @Override
    protected void onEvent(int type, Actor group) {
        if (type == 1) {
            group.removeListener(this);
            game.onLevelStart();
        }
    }
}

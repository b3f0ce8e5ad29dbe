/*
 * Retargets every event the button captures to the button itself and returns true, so scene2d
 * treats each such event as handled.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.EventListener;

class LevelButtonListener implements EventListener {

    final LevelButton button;
    LevelButtonListener(LevelButton button){
        this.button = button;
    }

    @Override
    public boolean handle(com.badlogic.gdx.scenes.scene2d.Event event) {

        event.setTarget(button);
        return true;
    }
}

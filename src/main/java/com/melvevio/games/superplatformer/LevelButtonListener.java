package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.d;

/**
 * Returns true for every event it receives, whatever its kind.
 */
class LevelButtonListener implements d {

    final LevelButton button;
    LevelButtonListener(LevelButton button){
        this.button = button;
    }

    @Override
    public boolean a(com.badlogic.gdx.f.a.c_2 event) {

        event.a(button);
        return true;
    }
}

/*
 * Routes callback codes from the intro screen to the game: code 1 opens level select, and every
 * other code is ignored.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.Callback;

class IntroListener implements Callback {

    final SuperPlatformerGame game;

    IntroListener(SuperPlatformerGame game){
        this.game = game;
    }

    @Override
    public void call(int value) {
        if ( value == 1){
            game.showLevelSelect();
        }
    }
}

/*
 * Routes title-screen callback codes: 1 opens level select, and every other code is ignored.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.Callback;

class TitleListener implements Callback{

    final SuperPlatformerGame game;

    TitleListener(SuperPlatformerGame game){
        this.game = game;
    }

    @Override
    public void call(int value) {

        if ( value == 1){
            game.showLevelSelect();
        }

    }
}

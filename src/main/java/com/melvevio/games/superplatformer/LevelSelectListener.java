/*
 * Maps level-select callback codes to navigation: 1 starts the level held in the screen's
 * selectedLevel, 2 goes back to the intro and 3 opens the title screen. Any other code does
 * nothing.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.Callback;

class LevelSelectListener implements Callback {

    final SuperPlatformerGame game;

    LevelSelectListener(SuperPlatformerGame game){
        this.game = game;
    }

    @Override
    public void call(int value) {
        if ( value == 1){
            game.startLevel(game.levelSelectScreen.selectedLevel);
        }
        else if ( value == 2){
            game.showIntro();
        }
        else if ( value == 3){
            game.showTitle();
        }
    }
}

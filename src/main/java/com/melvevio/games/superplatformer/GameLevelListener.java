package com.melvevio.games.superplatformer;

import com.melvevio.games.Callback;

/**
 * A level's callback. Code 1 restarts the selected level and 3 opens level select; the
 * completed, paused and resumed codes 102, 103 and 104 go on to the navigator. Code 2, sent
 * before going home, needs nothing here.
 */
class GameLevelListener implements Callback {

    final SuperPlatformerGame game;

    GameLevelListener(SuperPlatformerGame game){
        this.game = game;
    }

    @Override
    public void call(int value) {
        if ( value == 1){
            game.startLevel(game.levelSelectScreen.selectedLevel);
        }
        else if ( value == 3){
            game.showLevelSelect();
        }
        else if ( value >= 102 && value <= 104){
            game.screenNavigator.onDecrease(value);
        }
    }
}

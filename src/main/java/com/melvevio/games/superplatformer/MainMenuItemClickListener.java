package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.MessageEvent;

/**
 * Every clicked callback sends message code 1 to the owning main menu; the menu decides what code 1
 * means.
 */
class MainMenuItemClickListener extends ClickListener{

    final MainMenu owner;

    MainMenuItemClickListener(MainMenu owner){

        super();
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.fire(new MessageEvent(1));
    }
}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.MessageEvent;

/**
 * Every b callback sends message code 1 to the owning main menu; the menu decides what code 1
 * means.
 */
class MainMenuItemClickListener extends d{

    final MainMenu owner;

    MainMenuItemClickListener(MainMenu owner){

        super();
        this.owner = owner;
    }

    @Override
    public void b(f event, float x, float y) {
        owner.a(new MessageEvent(1));
    }
}

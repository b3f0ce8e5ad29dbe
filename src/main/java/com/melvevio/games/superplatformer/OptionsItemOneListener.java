package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.MessageEvent;

/**
 * Sends message code 1 to the options menu on every b callback.
 */
class OptionsItemOneListener extends d{

    final OptionsMenu owner;
    OptionsItemOneListener(OptionsMenu owner){
        super();
        this.owner = owner;

    }

    @Override
    public void b(f event, float x, float y) {
        owner.a(new MessageEvent(1));
    }
}

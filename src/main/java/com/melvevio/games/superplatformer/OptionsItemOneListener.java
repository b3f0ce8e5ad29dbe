package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.MessageEvent;

/**
 * Sends message code 1 to the options menu on every clicked callback.
 */
class OptionsItemOneListener extends ClickListener{

    final OptionsMenu owner;
    OptionsItemOneListener(OptionsMenu owner){
        super();
        this.owner = owner;

    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.fire(new MessageEvent(1));
    }
}

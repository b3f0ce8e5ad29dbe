package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.MessageEvent;

/**
 * Two-image switch. A click flips it and fires MessageEvent 1 when it turns on, 2 when it turns
 * off. The event does not bubble, so only listeners on the toggle itself receive it.
 */
public class ToggleButton extends Group {

    private Image onImage;
    private Image offImage;
    private boolean on;

    public ToggleButton(Image on, Image off) {
        onImage = on;
        offImage = off;
        addActor(offImage);
        addActor(onImage);
        setSize(onImage.getWidth(), onImage.getHeight());
        setOn(true);

        addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                setOn(!ToggleButton.this.on);
                MessageEvent changed = new MessageEvent(ToggleButton.this.on ? 1 : 2);
                changed.setBubbles(false);
                fire(changed);
            }
        });
    }

    /**
     * Sets the shown state without firing an event.
     */
    public void setOn(boolean on) {
        this.on = on;
        onImage.setVisible(on);
        offImage.setVisible(!on);
    }
}

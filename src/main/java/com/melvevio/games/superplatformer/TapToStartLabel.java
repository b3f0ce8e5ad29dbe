/*
 * Shows the tap-to-start image centred in the group and 50 above centre, and makes it blink by
 * moving its alpha between 1 and 0 at 4 per second.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;

public class TapToStartLabel extends Group {

    protected Image label;
    /**
     * Starts false, so the label first fades out from 1. At delta 0.05, alpha changes by 0.2 per
     * frame, so one sweep takes 0.25 s.
     */
    private boolean fadingIn;
    private float alpha = 1;

    /**
     * This must be called before the first act call, because act reads the label unconditionally.
     */
    public void createLabel(){
        label = new Image(SuperPlatformerGame.atlas.findRegion("tab_to_start"));
        // Centring uses the group's size at the time of the call, so the size must be set first.
        // At size 0, the label is offset by half its own size.
        label.setX((getWidth() - label.getWidth())/2);
        label.setY((getHeight() - label.getHeight())/2 + 50);
        addActor(label);
    }

    @Override
    public void act(float delta) {

        if ( fadingIn){
            alpha +=4 * delta;

            if ( alpha > 1) {
                alpha = 1;
                fadingIn = false;
            }

        }
        else{
            alpha -=4 * delta;

            if ( alpha < 0) {
                alpha = 0;
                fadingIn = true;

            }

        }

        label.setColor(1, 1, 1, alpha);
        super.act(delta);


    }
}

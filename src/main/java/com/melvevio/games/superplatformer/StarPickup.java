/*
 * Defines a floating star pickup animated as frames 0 to 5 and back. It carries no value; a
 * mystery box spawns it with gravity turned on via setActive(false).
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

public class StarPickup extends Entity{

    private AnimatedClip sprite;

    public StarPickup(){
        noGravity = true;

        sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("star"),60,60);
        setRadius(25);
        sprite.setFrameDuration(6);
        setImage(sprite);

        sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0}, true);
    }

    public void setNormalSpeed(){
        // Sets restitution to 1, above the 0.75 that the meat and health pickups use after
        // slowDown.
        restitution = 1;
    }

    public void setActive(boolean val){
        noGravity = val;
    }
}

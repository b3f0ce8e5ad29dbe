/*
 * Defines a floating meat pickup whose value getAmount returns, animated as frames 0 to 5 and
 * back. A mystery box lowers its restitution with slowDown and turns gravity on with
 * setActive(false) before launching it.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

public class MeatPickup extends Entity{

    private int value;
    private AnimatedClip sprite;

    public MeatPickup(int value){
        this.value = value;
        noGravity = true;

        sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("meat"),60,60);
        setRadius(25);
        sprite.setFrameDuration(6);
        setImage(sprite);

        sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0}, true);
    }

    public void slowDown(){
        restitution = 0.75f;
    }

    public int getAmount(){
        return value;
    }

    public void setActive(boolean val){
        noGravity = val;
    }
}

/*
 * Defines a boot-shaped hazard entity that floats without gravity, holds damage and health values
 * set by the constructor, and plays its atlas frames from 0 up to 5 and back down to 0.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

public class BootHazard extends Entity{

    private int damage = 10;
    private int health = 1000;
    private AnimatedClip sprite;

    public BootHazard(int damage,int health){
        this.damage = damage;
        this.health = health;
        noGravity = true;

        sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("boot"),60,60);
        setRadius(25);
        sprite.setFrameDuration(6);
        setImage(sprite);

        sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0}, true);

    }

    public int getDamage(){
        return damage;
    }

    public int getHealth(){
        return health;
    }

    /**
     * The value goes straight into noGravity, so passing false makes gravity act on the hazard and
     * true switches it off.
     */
    public void setActive(boolean val){
        noGravity = val;
    }
}

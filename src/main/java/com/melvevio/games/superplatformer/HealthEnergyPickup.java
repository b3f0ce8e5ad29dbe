/*
 * Defines a floating pickup that holds an amount and is either a health item or an energy item,
 * chosen by a type code where only 1 means energy. The constructor resolves the flag through
 * setType first and then builds the matching atlas animation, so the flag has to be set before the
 * sprite branch runs.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

public class HealthEnergyPickup extends Entity{

    private int amount;
    private boolean energy = false;
    private AnimatedClip sprite;

    public HealthEnergyPickup(int amount,int type){
        this.amount = amount;
        noGravity = true;
        setType(type);


        // Reads the flag that setType has just set: type 0 gives the health sprite and type 1
        // gives the energy one.
        if(energy == false) {
            sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("health"), 50, 50);
            setRadius(25);
            sprite.setFrameDuration(6);
            setImage(sprite);

            sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 6,7,8,9,10,11 }, true);
        }else{
            sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("energy"), 50, 50);
            setRadius(25);
            sprite.setFrameDuration(6);
            setImage(sprite);

            sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 6,7,8,9,10,11}, true);

        }
    }

    public int getValue(){
        return amount;
    }

    /**
     * Lowers restitution to 0.75. Nothing in this class raises it again.
     */
    public void slowDown(){
        restitution = 0.75f;
    }

    /**
     * Any code other than 1, including 0 and negative values, means health.
     */
    public void setType(int type){
        if (type == 1){
            energy = true;
        }else{
            energy = false;
        }


    }

    /**
     * Does nothing unless type is 1. The argument never changes the flag, so the rebuilt sprite
     * always matches the current energy flag.
     */
    public void updateSprite(int type) {
        if (energy == false) {
            if (type == 1) {
                sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("health"), 50, 50);
                setRadius(25);
                sprite.setFrameDuration(6);
                setImage(sprite);

                sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5,6,7,8,9,10,11}, true);
            }
        }else{
            if (type == 1) {
                sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("energy"), 50, 50);
                setRadius(25);
                sprite.setFrameDuration(6);
                setImage(sprite);

                sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5,6,7,8,9,10,11}, true);

            }
        }
    }

    public boolean isEnergy(){
        if(energy == true){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Passing false turns gravity on, which lets a pickup launched from a mystery box fall back
     * down.
     */
    public void setActive(boolean val){
        noGravity = val;
    }
}

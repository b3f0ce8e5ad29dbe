package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

/**
 * A pack of darts for the hero, with the same ping-pong animation as the other pickups.
 */
public class BonusItem extends Entity{

    private int amount;
    private AnimatedClip sprite;

    public BonusItem(int amount){
        this.amount = amount;
        noGravity = true;

        sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("bullet_pack"),60,60);
        setRadius(25);
        sprite.setFrameDuration(6);
        setImage(sprite);

        sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0}, true);
    }

    public int getAmount(){
        return amount;
    }

    /**
     * True means no gravity and false means gravity applies.
     */
    public void setActive(boolean val){
        noGravity = val;
    }

    /**
     * Pops the pack up at 250, like an item coming out of a mystery box.
     */
    public void launch(){
        setVelocityY(250);
    }
}

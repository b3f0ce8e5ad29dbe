package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;
import com.melvevio.MessageEvent;
import com.melvevio.games.AnimatedClip;
import com.melvevio.games.physics.Entity;

/**
 * The coin. start() makes it a spinning coin that hangs in place until the hero takes it;
 * setAlternate() turns it into the big coin ("coin2") worth more. popOut() throws it out of a
 * mystery box: it cannot be taken, and fires MessageEvent 1 when it has fallen back. launch()
 * throws it up as an enemy's drop. Freeing it to its pool makes it a plain coin again.
 */
public class Bonus extends Entity implements Pool.Poolable{

    private static final int[] FRAMES = {0, 1, 2, 3, 4, 5};
    private static final float POP_TIME = 0.5f;

    private AnimatedClip coinClip;
    private AnimatedClip bigCoinClip;
    private boolean alternate;
    private boolean popping;
    private float popTimer;

    public Bonus(){
        setSize(40, 40);

        coinClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("coin"),40,40);
        coinClip.setFrameDuration(10);
        bigCoinClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("coin2"),40,40);
        bigCoinClip.setFrameDuration(10);

        reset();
    }

    public void start(){
        noGravity = true;
        noCollision = false;
        popping = false;
        setVelocity(0, 0);
    }

    public void setAlternate(){
        alternate = true;
        showClip();
    }

    public void popOut(){
        noGravity = false;
        noCollision = true;
        popping = true;
        popTimer = POP_TIME;
        setVelocity(0, 800);
    }

    /**
     * Throws the coin up at 250; with setActive(false) gravity brings it down where it dropped.
     */
    public void launch(){
        setVelocityY(250);
    }

    /**
     * True means no gravity and false means gravity applies.
     */
    public void setActive(boolean val){
        noGravity = val;
    }

    public int getScore(){
        return alternate ? 50 : 10;
    }

    public int getCoinValue(){
        return alternate ? 5 : 1;
    }

    private void showClip(){
        AnimatedClip clip = alternate ? bigCoinClip : coinClip;
        setImage(clip);
        clip.playFrames(FRAMES, true);
    }

    private void finishPop(){
        popping = false;
        fire(new MessageEvent(1));
    }

    @Override
    public void update(float delta){
        super.update(delta);

        if (popping){
            popTimer -= delta;
            if (popTimer <= 0){
                finishPop();
            }
        }
    }

    @Override
    public void onOutOfView(){
        if (popping){
            finishPop();
        }
    }

    @Override
    public void reset(){
        alternate = false;
        noGravity = true;
        noCollision = false;
        popping = false;
        setVelocity(0, 0);
        showClip();
    }
}

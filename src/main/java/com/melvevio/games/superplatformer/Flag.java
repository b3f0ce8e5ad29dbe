/*
 * A level-end flag that hangs lowered until raise() is called; the clip reports its last frame
 * through onComplete, so the flag must stay the clip's listener for the finish event to reach
 * anyone.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.MessageEvent;
import com.melvevio.games.AnimatedClip;
import com.melvevio.games.AnimationListener;
import com.melvevio.games.physics.Entity;

/**
 * The flag at the end of a level. raise() plays the raising frames once and then fires
 * MessageEvent 1.
 */
public class Flag extends Entity implements AnimationListener{

    private AnimatedClip sprite;
    private boolean raised;

    public Flag(){
        noGravity = true;
        setSize(100, 250);

        sprite = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("flag"),100,250);
        sprite.setFrameDuration(8);
        sprite.setListener(this);
        setImage(sprite);

        // Frame 0 is the lowered flag, shown still until raise starts the clip.
        sprite.showFrame(0);
    }

    public boolean isRaised(){
        return raised;
    }

    public void raise(){
        if (raised)
            return;
        raised = true;
        sprite.playFrames(new int[]{0, 1, 2, 3, 4, 5, 6, 7}, false);
    }

    @Override
    public void onComplete(){
        fire(new MessageEvent(1));
    }
}

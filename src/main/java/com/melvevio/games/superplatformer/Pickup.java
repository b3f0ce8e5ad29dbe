package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;
import com.melvevio.MessageEvent;
import com.melvevio.games.AnimatedClip;
import com.melvevio.games.AnimationListener;
import com.melvevio.games.physics.Body;

/**
 * A hit flash. start() plays it once, small or (after setBig) large, then fires MessageEvent 1.
 * Freeing it to its pool makes it small again.
 */
public class Pickup extends Body implements AnimationListener, Pool.Poolable {

    private static final int[] FRAMES = {0, 1, 2, 3, 4};

    private AnimatedClip smallClip;
    private AnimatedClip bigClip;
    private boolean big;
    private boolean done;

    public Pickup() {
        noGravity = true;
        noCollision = true;

        smallClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("hit"), 60, 60);
        smallClip.setFrameDuration(24);
        smallClip.setListener(this);

        bigClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("hit_big"), 150, 150);
        bigClip.setFrameDuration(24);
        bigClip.setListener(this);
    }

    public void setBig() {
        big = true;
    }

    public void start() {
        done = false;
        AnimatedClip clip = big ? bigClip : smallClip;
        setSize(clip.getWidth(), clip.getHeight());
        setImage(clip);
        clip.playFrames(FRAMES, false);
    }

    private void finish() {
        if (!done) {
            done = true;
            fire(new MessageEvent(1));
        }
    }

    @Override
    public void onComplete() {
        finish();
    }

    @Override
    public void onOutOfView() {
        finish();
    }

    @Override
    public void reset() {
        big = false;
    }
}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;
import com.melvevio.MessageEvent;
import com.melvevio.games.AnimatedClip;
import com.melvevio.games.AnimationListener;
import com.melvevio.games.physics.Body;

/**
 * A hit flash. start() plays it once, small or (after setBig) large, then fires MessageEvent 1.
 * Freeing it to its pool makes it small again. Coin plays the shot explosion the same way.
 */
public class Pickup extends Body implements AnimationListener, Pool.Poolable {

    private final int[] frames;
    private AnimatedClip smallClip;
    private AnimatedClip bigClip;
    protected boolean big;
    private boolean done;

    public Pickup() {
        this("hit", 60, "hit_big", 150, 24, new int[]{0, 1, 2, 3, 4});
    }

    /**
     * Each look is an atlas region of square cells of the given size; both play frames at fps.
     */
    protected Pickup(String smallRegion, int smallSize, String bigRegion, int bigSize, int fps, int[] frames) {
        this.frames = frames;
        noGravity = true;
        noCollision = true;

        smallClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion(smallRegion), smallSize, smallSize);
        smallClip.setFrameDuration(fps);
        smallClip.setListener(this);

        bigClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion(bigRegion), bigSize, bigSize);
        bigClip.setFrameDuration(fps);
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
        clip.playFrames(frames, false);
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

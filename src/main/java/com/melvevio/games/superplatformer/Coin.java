package com.melvevio.games.superplatformer;

import com.melvevio.MessageEvent;
import com.melvevio.games.AnimatedClip;
import com.melvevio.games.AnimationListener;
import com.melvevio.games.physics.Body;

/**
 * The explosion of an enemy shot. setType picks the look (the shot's effect type: 2 is the
 * large one, any other value the normal one); start() plays it once, then fires MessageEvent 1.
 */
public class Coin extends Body implements AnimationListener {

    private static final int[] FRAMES = {0, 1, 2, 3, 4, 5};

    private AnimatedClip normalClip;
    private AnimatedClip largeClip;
    private int type;
    private boolean done;

    public Coin() {
        noGravity = true;
        noCollision = true;

        normalClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("shot_explode"), 80, 80);
        normalClip.setFrameDuration(20);
        normalClip.setListener(this);

        largeClip = new AnimatedClip(SuperPlatformerGame.atlas.findRegion("shot_explode2"), 150, 150);
        largeClip.setFrameDuration(20);
        largeClip.setListener(this);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void start() {
        done = false;
        AnimatedClip clip = type == 2 ? largeClip : normalClip;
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
}

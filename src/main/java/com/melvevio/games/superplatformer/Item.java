package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.MessageEvent;
import com.melvevio.games.physics.Body;

/**
 * A piece of a broken brick. start() throws it up and sideways; it spins, falls through
 * everything and fires EVENT_FINISHED after a while or once it leaves the view.
 */
public class Item extends Body {

    public static final int EVENT_FINISHED = 1;

    private static final float LIFE_TIME = 1.2f;

    private Image image;
    private float timer;
    private boolean done;

    public Item() {
        image = new Image(SuperPlatformerGame.atlas.findRegion("brick_piece"));
        image.setOrigin(8, 8);
        setImage(image);
        setSize(16, 16);

        noCollision = true;
    }

    public void start() {
        timer = LIFE_TIME;
        done = false;
        setVelocity((float) (Math.random() * 400 - 200), (float) (Math.random() * 400 + 500));
    }

    private void finish() {
        if (!done) {
            done = true;
            fire(new MessageEvent(EVENT_FINISHED));
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        image.rotateBy(velocity.x * delta * 2);

        timer -= delta;
        if (timer <= 0) {
            finish();
        }
    }

    @Override
    public void onOutOfView() {
        finish();
    }
}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.MessageEvent;
import com.melvevio.games.physics.Body;

/**
 * The hero's dart. It flies straight, without gravity. It fires MessageEvent 1 when it hits or is
 * blocked by a solid, and 2 when its time runs out or it leaves the view.
 */
public class Bullet extends Body {

    private static final float SPEED = 900;
    private static final float LIFE_TIME = 0.8f;

    private float timer;
    private boolean done;

    public Bullet() {
        setImage(new Image(SuperPlatformerGame.atlas.findRegion("dart")));
        setSize(40, 12);

        noGravity = true;
        friction = 0;
        drag = 0;
        restitution = 0;
    }

    /**
     * Starts a new flight: right or left at full speed, with no vertical speed.
     */
    public void setDirection(boolean right) {
        timer = LIFE_TIME;
        done = false;
        if (right) {
            setVelocity(SPEED, 0);
            setFacing(1);
        } else {
            setVelocity(-SPEED, 0);
            setFacing(-1);
        }
    }

    /**
     * Grows with upgrade 3 (the ranged attack): level 1 deals 6.
     */
    public float getDamage() {
        return SuperPlatformerGame.settings.getUpgradeLevel(3) + 5;
    }

    private void finish(int type) {
        if (!done) {
            done = true;
            fire(new MessageEvent(type));
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);

        timer -= delta;
        if (timer <= 0) {
            finish(2);
        }
    }

    @Override
    public void onOutOfView() {
        finish(2);
    }

    @Override
    public void onHit(Body other) {
        super.onHit(other);
        finish(1);
    }

    @Override
    protected void onBlocked(Body other) {
        finish(1);
    }
}

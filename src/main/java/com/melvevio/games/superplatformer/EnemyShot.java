package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.MessageEvent;
import com.melvevio.games.physics.Body;

/**
 * An enemy projectile. It fires MessageEvent 1 when it is destroyed (hit the hero, shot down, or
 * hit a solid it does not bounce off), and 2 when its life or range runs out or it leaves the view.
 */
public class EnemyShot extends Body {

    /**
     * The level's gravity (LevelScreen sets gravity.y to -2800); a shot feels a share of it.
     */
    private static final float LEVEL_GRAVITY = -2800;

    private float strength;
    private float damage;
    private float speed;
    private float lifeTime;
    private float knockbackX;
    private float knockbackY;
    private boolean bounce;
    private int effectType;
    private float range;
    private float gravityShare;
    private float startX;
    private boolean done;

    public EnemyShot() {
        noGravity = true;
        friction = 0;
        drag = 0;
    }

    /**
     * Shows the atlas region of that name; the collision box takes the region's size.
     */
    public void setImage(String name) {
        TextureRegion region = SuperPlatformerGame.atlas.findRegion(name);
        setImage(new Image(region));
        setSize(region.getRegionWidth(), region.getRegionHeight());
    }

    /**
     * The arguments are the enemy's projectile settings, in the order fireEnemyShot passes them:
     * size is how much damage the shot takes before it breaks, life is in tenths of a second,
     * the knockback is the velocity given to a hit hero, bounce keeps the shot alive on solids,
     * the effect type picks the explosion and range (0 = none) is the farthest it flies.
     */
    public void setup(float size, float damage, float speed, float life, float knockbackX, float knockbackY,
                      boolean bounce, int effectType, float range) {
        strength = size;
        this.damage = damage;
        this.speed = speed;
        lifeTime = life / 10;
        this.knockbackX = knockbackX;
        this.knockbackY = knockbackY;
        this.bounce = bounce;
        restitution = bounce ? 0.5f : 0;
        this.effectType = effectType;
        this.range = range;
        gravityShare = 0;
        done = false;
        setVelocity(0, 0);
    }

    public void setDirection(boolean right) {
        startX = getX();
        if (right) {
            setVelocityX(speed);
            setFacing(1);
        } else {
            setVelocityX(-speed);
            setFacing(-1);
        }
    }

    /**
     * The share of the level's gravity, in percent, that bends the flight down (fireEnemyShot
     * passes the enemy's projectileGravity here): 10 pulls at 280 units/s².
     */
    public void setGravityShare(float share) {
        gravityShare = share;
    }

    public int getEffectType() {
        return effectType;
    }

    public float getDamage() {
        return damage;
    }

    public float getKnockbackX() {
        return knockbackX;
    }

    public float getKnockbackY() {
        return knockbackY;
    }

    public void takeDamage(float amount) {
        strength -= amount;
        if (strength <= 0) {
            finish(1);
        }
    }

    /**
     * The shot is spent once it has hurt the hero.
     */
    public void onHitHero() {
        finish(1);
    }

    private void finish(int type) {
        if (!done) {
            done = true;
            fire(new MessageEvent(type));
        }
    }

    @Override
    public void update(float delta) {
        velocity.y += LEVEL_GRAVITY * gravityShare / 100 * delta;

        super.update(delta);

        lifeTime -= delta;
        if (lifeTime <= 0 || (range > 0 && Math.abs(getX() - startX) > range)) {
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
        if (!bounce) {
            finish(1);
        }
    }

    @Override
    protected void onBlocked(Body other) {
        finish(1);
    }
}

/*
 * Defines a stationary enemy with 100 health whose states all show the first frame of its clip.
 * Hero hits request an attack state that locks out later unforced changes. A forced change from
 * die clears the lock, and SpikeListener clears it when the clip reports completion. faceTarget
 * does nothing, so this enemy never turns.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SpikeEnemy extends EnemyBase
{
    private static final int ANIM_IDLE = 1;
    private static final int ANIM_DOWN = 2;
    private static final int ANIM_ATTACK = 3;
    private static final int ANIM_DEAD = 6;

    protected boolean attacking;
    protected float idleTimer = 0;
    protected int animState = -1;

    protected SpriteClip sprite;
    private float attackTimer;

    public SpikeEnemy()
    {
        health = 100;

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("spike"),
            64,64);

        setBodySize(60, 62);
        setClip(sprite);
        sprite.setFps(12);

        sprite.setListener(new SpikeListener(this));
    }

    @Override
    protected void die()
    {
        setState(ANIM_DEAD, true);
        super.die();
    }

    /**
     * Only code 1 has an effect: it swaps in a clip from another atlas region, re-applies the body
     * size and makes the enemy floating. Other codes change nothing.
     */
    public void replaceSprite(int replaceWith)
    {
        switch (replaceWith)
        {
            case 1:
                sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("null"),
                    64,64);

                setBodySize(60, 62);
                setClip(sprite);
                floating = true;
        }
    }

    /**
     * Codes 4 and 5 have no named constant but are accepted and lock like ANIM_ATTACK; unknown
     * codes restore the previous state.
     */
    protected void setState(int s, boolean force)
    {
        if (animState == s) return;

        if (attacking)
        {
            if (!force) return;
            attacking = false;
        }

        int oldState = animState;
        animState = s;

        switch (s)
        {
            case ANIM_IDLE:
                sprite.showFrame(0);
                break;
            case ANIM_DOWN:
                sprite.showFrame(0);
                break;
            case ANIM_ATTACK:
                sprite.showFrame(0);
                attacking = true;
                break;
            case 4:
                sprite.showFrame(0);
                attacking = true;
                break;
            case 5:
                sprite.showFrame(0);
                attacking = true;
                break;
            case ANIM_DEAD:
                sprite.showFrame(0);
                break;
            default:
                animState = oldState;
        }
    }

    /**
     * A surviving bullet hit only sets attackTimer to 0.4 s; a fatal one sets vertical velocity
     * 200 before dying.
     */
    @Override
    public void onHit(Bullet attacker)
    {
        super.onHit(attacker);

        if (health > 0)
        {
            attackTimer = 0.4f;
        }
        else
        {
            setVelocityY(200);
            die();
        }
    }

    /**
     * Sets 0.5 s and requests the locking attack state; the request is dropped if a lock is
     * already held.
     */
    @Override
    public void onHit(Hero attacker, float damage)
    {
        super.onHit(attacker, damage);

        if (health > 0)
        {
            attackTimer = 0.5f;
            setAnim(ANIM_ATTACK);
        }
        else
        {
            die();
        }
    }

    @Override
    public void faceTarget(Hero t) { }

    /**
     * Always unforced, so it cannot break an existing lock.
     */
    protected void setAnim(int a)
    {
        setState(a, false);
    }

    /**
     * attackTimer counts down only while alive; the base update runs either way.
     */
    @Override
    public void update(float delta)
    {
        if (!dead)
        {
            if (attackTimer > 0)
            {
                attackTimer -= delta;
            }
        }

        super.update(delta);
    }
}

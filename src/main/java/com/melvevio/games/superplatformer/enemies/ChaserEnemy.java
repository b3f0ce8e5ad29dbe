/*
 * Drives a ground enemy that patrols, stops when the hero is within a horizontal detection range,
 * and after a short wind-up fires one projectile through the level screen. Each update first
 * counts down a pending shot. It then runs a random re-steer timer and a decision timer that reads
 * the range and may start an attack. Last it picks the alert, patrol or airborne animation before
 * the base update runs. Attack and hit clips set attackLocked, which blocks unforced state
 * changes; die forces past it. setTarget and setAttackSpawner must be called before update,
 * because update reads target and world.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class ChaserEnemy extends EnemyBase
{
    /**
     * Clip frame indices per animation; castFrames is the wind-up shown for ANIM_LION, and
     * eatFrames loops while the hero is in range.
     */
    protected int idleFrames[] = {0, 1, 2, 3, 4, 5, 6};
    protected int castFrames[] = {25, 26, 27, 28, 29};
    protected int waveFrames[] = {11, 11, 11, 12, 12};
    protected int shootFrames[] = {11, 11, 12, 12};
    protected int eatFrames[] = {7, 8, 9, 10, 9, 8, 7};
    protected int deathFrame = 13;

    /**
     * State codes only select a clip in setState, for example ANIM_ALERT loops eatFrames and
     * ANIM_FLY and ANIM_GROUND are the hit reactions.
     */
    private static final int ANIM_ALERT = 0;
    private static final int ANIM_IDLE = 1;
    private static final int ANIM_EATFLY = 2;
    private static final int ANIM_FLY = 3;
    private static final int ANIM_LION = 4;
    private static final int ANIM_GROUND = 5;
    private static final int ANIM_DEAD = 6;

    /**
     * Patrol speed applied on each grounded frame, with its sign taken from facingRight.
     */
    protected float chaseSpeed = 100;

    /**
     * -1 matches no code, so the first setState call always switches the clip.
     */
    protected int animState = -1;
    /**
     * Set by the attack and hit clips; while true, unforced setState calls are dropped.
     */
    protected boolean attackLocked;
    /**
     * Sets the direction of patrol velocity and of fired shots; true is paired with setFacing(-1)
     * and false with setFacing(1) throughout this class.
     */
    protected boolean facingRight;

    protected SpriteClip sprite;
    /**
     * Starts at 0.3 s, so the first range decision comes soon after spawn; later reset to 1 to 4
     * s, or pinned at 0.25 s while patrolling.
     */
    private float decisionTimer = 0.3f;

    /**
     * Starts at 0, so the first update already re-steers; after that a random 0 to 1 s.
     */
    private float turnTimer;
    private float attackCooldown;
    /**
     * Positive only between beginAttack and the frame the shot fires.
     */
    private float castTimer;
    /**
     * Float used as a flag: 1 when the last range check found the hero, else 0.
     */
    private float targetInRange;

    private Hero target;

    public ChaserEnemy()
    {
        health = 10;
        damageMultiplier = 1;

        // These projectile settings go unchanged into fireEnemyShot when castTimer runs out.
        this.projectileDamage = 6;
        this.projectileSize = 5;
        this.projectileSpeed = 600;
        this.projectileLife = 50;
        this.projectileGravity = 2;
        this.projectileBounce = true;
        this.projectileOffset = 0;

        this.playerDetectRange = 300;
        this.projectileWidth = 100;
        this.projectileSpread = 0;
        this.projectileStops = false;

        // beginAttack copies this into castTimer, so the shot leaves 0.2 s after the cast clip
        // starts.
        throwCooldown = 0.2f;

        attackCount = 1;

        attackEffect = "eatk_wave3";

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy2"),
            250,250);

        setBodySize(60, 170);
        setClip(sprite);
        sprite.setFps(12);

        sprite.setListener(new ChaserListener(this));
    }

    /**
     * Turns toward the hero only when target Y minus this bottom Y is under verticalRange and the
     * horizontal distance is strictly between 0 and sightRange on that side; otherwise the facing
     * stays. A hero exactly level horizontally (distance 0) changes nothing.
     */
    private void steerTowardsTarget()
    {
        if (target.getPosY() - getBottomY() < verticalRange)
        {
            float distance = target.getPosX() - getPosX();

            if (target.getPosX() > getPosX() && distance < sightRange && distance > 0)
            {
                facingRight = true;
                setFacing(-1);
            }
            else if (target.getPosX() < getPosX() && distance > -sightRange && distance < 0)
            {
                facingRight = false;
                setFacing(1);
            }
        }
    }

    /**
     * Range test with inclusive ends and no vertical check: with playerDetectRange 300, dx of -300
     * counts and 301 does not.
     */
    private boolean updateTargetRange()
    {
        float dx = target.getPosX() - getPosX();

        boolean inRange = false;

        if (dx <= playerDetectRange && dx >= -playerDetectRange)
        {
            targetInRange = 1;
            inRange = true;
        }
        else
        {
            targetInRange = 0;
        }

        return inRange;
    }

    /**
     * castTimer is armed even when setState is dropped because attackLocked is held, so the shot
     * still fires without the cast clip.
     */
    public void beginAttack()
    {
        setState(ANIM_LION);
        castTimer = throwCooldown;
    }

    /**
     * Forcing the death frame clears attackLocked before the base death handling runs.
     */
    @Override
    protected void die()
    {
        setState(ANIM_DEAD, true);
        super.die();
    }

    protected void setState(int s)
    {
        setState(s, false);
    }

    /**
     * Returns early on the current state, so calling this on every frame does not restart a clip.
     */
    protected void setState(int s, boolean force)
    {
        if (animState == s) return;

        if (attackLocked)
        {
            if (!force) return;
            attackLocked = false;
        }

        int oldState = animState;
        animState = s;

        switch (s)
        {
            case ANIM_ALERT:
                sprite.playFrames(eatFrames, true);
                break;
            case ANIM_IDLE:
                sprite.playFrames(idleFrames, true);
                break;
            case ANIM_EATFLY:
                sprite.showFrame(18);
                break;
            case ANIM_FLY:
                sprite.playFrames(waveFrames, false);
                attackLocked = true;
                break;
            case ANIM_LION:
                sprite.playFrames(castFrames, false);
                attackLocked = true;
                break;
            case ANIM_GROUND:
                sprite.playFrames(shootFrames, false);
                attackLocked = true;
                break;
            case ANIM_DEAD:
                sprite.showFrame(deathFrame);
                break;
            // Unknown codes restore the previous state and leave the clip untouched.
            default:
                animState = oldState;
        }
    }

    /**
     * A surviving enemy plays the locking hit clip, skips patrol for 0.2 s through attackCooldown
     * and is pushed 200 away from the attacker, e.g. an attacker on the left gives +200.
     */
    @Override
    public void onHit(Enemy attacker)
    {
        super.onHit(attacker);

        if (health > 0)
        {
            attackCooldown = 0.2f;
            setState(ANIM_FLY);

            if (attacker.getPosX() < getPosX())
            {
                setVelocityX(200);
            }
            else
            {
                setVelocityX(-200);
            }
        }
        else
        {
            die();
        }
    }

    /**
     * A bullet hit locks for 0.4 s, turns to face the shooter and pushes 400 away: a shooter on
     * the left gives facingRight false and velocity +400. A fatal bullet sets vertical velocity
     * 200 before dying.
     */
    @Override
    public void onHit(Bullet attacker)
    {
        super.onHit(attacker);

        if (health > 0)
        {
            attackCooldown = 0.4f;
            setState(ANIM_GROUND);

            if (attacker.getPosX() < getPosX())
            {
                facingRight = false;
                setFacing(1);
                setVelocityX(400);
            }
            else
            {
                facingRight = true;
                setFacing(-1);
                setVelocityX(-400);
            }
        }
        else
        {
            setVelocityY(200);
            die();
        }
    }

    public void setTarget(Hero h)
    {
        target = h;
    }

    /**
     * A hero hit gives the strongest knockback: 800 away horizontally plus vertical velocity 250,
     * with 0.2 s of cooldown.
     */
    @Override
    public void onHit(Hero attacker, float damage)
    {
        super.onHit(attacker, damage);

        if (health > 0)
        {
            attackCooldown = 0.2f;
            setState(ANIM_FLY);

            if (attacker.getPosX() < getPosX())
            {
                setVelocityX(800);
            }
            else
            {
                setVelocityX(-800);
            }
            setVelocityY(250);
        }
        else
        {
            die();
        }
    }

    public void setAttackSpawner(LevelScreen wd)
    {
        world = wd;
    }

    /**
     * onSignal calls this, so touching a signal body reverses the patrol direction.
     */
    @Override
    public void turnAround()
    {
        if (facingRight)
        {
            facingRight = false;
            setFacing(1);
        }
        else
        {
            facingRight = true;
            setFacing(-1);
        }
    }

    /**
     * Only the flag changes; the sprite catches up on the next grounded patrol step, which calls
     * setFacing from facingRight.
     */
    @Override
    public void faceTarget(Hero t)
    {
        if (t.getPosX() > getPosX())
        {
            facingRight = true;
        }
        else
        {
            facingRight = false;
        }
    }

    @Override
    public void onSignal(Body signalBody)
    {
        turnAround();
    }

    /**
     * Order matters: a shot due this frame fires before the decision block can arm a new one, and
     * the animation choice reads targetInRange from this frame's check.
     */
    @Override
    public void update(float delta)
    {
        if (!dead)
        {

            // Fires once, on the frame the countdown crosses zero, from the enemy's position.
            if (castTimer > 0)
            {
                castTimer -= delta;
                if (castTimer <= 0)
                {
                    SuperPlatformerGame.audio.playSound("enemy_attack");
                    world.fireEnemyShot(
                        facingRight,
                        getPosX(),
                        getPosY(),
                        attackEffect,
                        projectileDamage,
                        projectileSize, projectileSpeed,
                        projectileLife,
                        projectileGravity,
                        projectileBounce,
                        projectileStops,
                        projectileWidth,
                        projectileSpread,
                        attackCount,
                        projectileOffset
                    );
                }
            }

            if (turnTimer >= 0)
            {
                turnTimer -= delta;
                if (turnTimer < 0)
                {
                    steerTowardsTarget();
                    turnTimer = (float) (Math.random() * 1);
                }
            }

            if (decisionTimer >= 0)
            {
                decisionTimer-= delta;

                // Refreshes targetInRange on every frame, not only when the decision fires.
                updateTargetRange();

                // Trace: the hero walks into range during patrol while decisionTimer is pinned at
                // 0.25; patrol stops resetting it, so about 0.25 s later the attack starts and the
                // timer becomes 1 to 4 s.
                if (decisionTimer < 0)
                {
                    if (updateTargetRange())
                    {
                        setState(ANIM_LION);
                        // The setState inside beginAttack returns early, since the state already
                        // matches.
                        beginAttack();
                    }

                    decisionTimer = (float) ((Math.random() * 3) + 1);
                }
            }

            // hold still while the target is in range, otherwise patrol
            if (targetInRange > 0)
            {
                setState(ANIM_ALERT);
            }
            else
            {
                // A hit's attackCooldown keeps the enemy out of patrol until it runs down.
                if (attackCooldown <= 0)
                {
                    if (!isInAir())
                    {
                        setState(ANIM_IDLE);

                        // Re-pinned on each grounded patrol frame, so no decision fires while the
                        // hero stays out of range.
                        decisionTimer = 0.25f;

                        if (facingRight)
                        {
                            setFacing(-1);
                            setVelocityX(chaseSpeed);
                        }
                        else
                        {
                            setFacing(1);
                            setVelocityX(-chaseSpeed);
                        }
                    }
                    else
                    {
                        // In the air only one fixed frame shows, and the velocity is left as it
                        // is.
                        setState(ANIM_EATFLY);
                    }
                }
            }

            if (attackCooldown > 0)
            {
                attackCooldown -= delta;
            }

        }

        // The base update runs even when dead.
        super.update(delta);
    }
}

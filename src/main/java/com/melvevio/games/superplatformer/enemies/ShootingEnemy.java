/*
 * Drives a floating enemy with 200 health that drifts at a fixed facing, shows a health bar
 * through an Aimer while the hero is within 600 units, and cycles at random among four ranged
 * attacks. Each update counts down attackDelay to release the shot chosen earlier by attackRoll.
 * It then counts down attackInterval to roll the next attack and start its clip, and last checks
 * range. An attack clip sets attackLocked, so the idle request made in the same frame is ignored
 * until the lock clears. setAimer and setTarget must be called before update or any hit, since
 * both dereference the stored objects.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.Aimer;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class ShootingEnemy extends EnemyBase
{

    /**
     * prepFrames and groundFrames hold the same frames, and hurtFrames repeats idleFrames.
     */
    protected int idleFrames[] = {0, 1, 2, 3, 2, 1};
    protected int lionFrames[] = {25, 26, 27, 28};
    protected int waveFrames[] = {7, 8, 9, 10, 11, 12, 13};
    protected int shootFrames[] = {19, 20, 21, 22, 23, 24};
    protected int eatFrames[] = {14, 14, 15, 15, 16, 16, 17, 18};
    protected int prepFrames[] = {4, 4, 5, 5};
    protected int groundFrames[] = {4, 4, 5, 5};
    protected int hurtFrames[] = {0, 1, 2, 3, 2, 1};
    protected int deathFrame = 6;

    /**
     * ANIM_FLY and ANIM_GROUND are hit reactions; ANIM_LION, ANIM_SHOOT, ANIM_WAVE and ANIM_EAT
     * are the attack clips chosen by attackRoll.
     */
    private static final int ANIM_HURT = 0;
    private static final int ANIM_IDLE = 1;
    private static final int ANIM_EATFLY = 2;
    private static final int ANIM_FLY = 3;
    private static final int ANIM_LION = 4;
    private static final int ANIM_GROUND = 5;
    private static final int ANIM_DEAD = 6;
    private static final int ANIM_WAVE = 7;
    private static final int ANIM_SHOOT = 8;
    private static final int ANIM_EAT = 9;

    /**
     * Drift speed 320, raised to 1280 while the hero is within 550.
     */
    protected float chaseSpeed = 320;

    protected int animState = -1;
    protected boolean attackLocked;
    protected boolean facingRight;

    protected SpriteClip sprite;

    /**
     * Countdown to the next attack roll: 0.3 s at spawn, then random 0 to 3 s, and held at 0.25 s
     * while the hero is out of range.
     */
    private float attackInterval = 0.3f;

    private float recoverTimer;
    /**
     * In [0,100); kept from the roll so that, when attackDelay expires, the shot fired matches the
     * clip that was started.
     */
    private float attackRoll;

    /**
     * Gap between starting an attack clip and releasing its shot.
     */
    private float attackDelay;

    /**
     * Denominator for the bar ratio, set to the same 200 as the starting health.
     */
    private float maxHealth;

    private Aimer aimer;
    private Hero target;

    public ShootingEnemy()
    {
        health = 200;
        maxHealth = 200;
        damageMultiplier = 1;

        this.projectileDamage = 5;
        this.projectileSize = 1;
        this.projectileSpeed = 250;
        this.projectileLife = 30;
        this.projectileGravity = 10;
        this.armor = 0;

        this.shieldValue = 9;

        throwCooldown = 0.2f;
        this.playerDetectRange = 600;
        this.projectileWidth = 200;
        this.projectileSpread = 0;
        this.projectileStops = false;

        floating = true;

        attackEffect = "eatk_wave7";

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy6"),
            250,250);

        setBodySize(75, 165);
        setClip(sprite);
        sprite.setFps(12);

        sprite.setListener(new AttackListener(this));
    }

    /**
     * Float division because maxHealth is a float: health 150 gives 0.75.
     */
    private float getHealthRatio()
    {
        return health / maxHealth;
    }

    /**
     * Inclusive ±600 horizontal check; showing the aimer is a side effect of a positive result.
     */
    private boolean aimIfInRange()
    {
        float dx = target.getPosX() - getPosX();

        boolean inRange = false;

        if (dx <= playerDetectRange && dx >= -playerDetectRange)
        {
            updateAimer();
            inRange = true;
        }

        return inRange;
    }

    /**
     * A fixed 550 bound, inside the 600 detection range: a hero 560 away shows the bar but gets no
     * speed boost.
     */
    private boolean isTargetNear()
    {
        float dx = target.getPosX() - getPosX();

        if (dx <= 550 && dx >= -550)
        {
            return true;
        }

        return false;
    }

    /**
     * Only die and setAimer hide the bar again; this method only shows it.
     */
    private void updateAimer()
    {
        aimer.setValue(getHealthRatio());
        aimer.setShown(true);
    }

    /**
     * Called right after each roll, so the shot follows the clip start by throwCooldown, 0.2 s.
     */
    public void resetAttackDelay()
    {
        attackDelay =  throwCooldown;
    }

    /**
     * Forces the death frame past any lock, hides the bar and clears floating before the base
     * handling runs.
     */
    @Override
    protected void die()
    {
        setState(ANIM_DEAD, true);
        aimer.setShown(false);
        floating = false;
        super.die();
    }

    protected void setState(int s)
    {
        setState(s, false);
    }

    protected void setState(int s, boolean force)
    {
        if (animState == s) return;

        // While an attack clip plays, unforced changes are dropped. Every call but die's is
        // unforced, so hit reactions and idle wait for the clip to finish.
        if (attackLocked)
        {
            if (!force) return;
            attackLocked = false;
        }

        int oldState = animState;
        animState = s;

        switch (s)
        {
            case ANIM_HURT:
                sprite.playFrames(hurtFrames, true);
                break;
            case ANIM_IDLE:
                sprite.playFrames(idleFrames, true);
                break;
            case ANIM_EATFLY:
                sprite.showFrame(0);
                break;
            case ANIM_FLY:
                sprite.playFrames(prepFrames, false);
                attackLocked = true;
                break;
            case ANIM_LION:
                sprite.playFrames(lionFrames, false);
                attackLocked = true;
                break;
            case ANIM_GROUND:
                sprite.playFrames(groundFrames, false);
                attackLocked = true;
                break;
            case ANIM_SHOOT:
                sprite.playFrames(shootFrames, false);
                attackLocked = true;
                break;
            case ANIM_WAVE:
                sprite.playFrames(waveFrames, false);
                attackLocked = true;
                break;
            case ANIM_EAT:
                sprite.playFrames(eatFrames, false);
                attackLocked = true;
                break;
            case ANIM_DEAD:
                sprite.showFrame(deathFrame);
                break;
            default:
                animState = oldState;
        }
    }

    /**
     * updateAimer runs before the health check, so a fatal hit also refreshes the bar just before
     * die hides it. A survivor is pushed 200 away from the attacker.
     */
    @Override
    public void onHit(Enemy attacker)
    {
        super.onHit(attacker);

        updateAimer();

        if (health > 0)
        {
            recoverTimer = 0.1f;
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
     * Fills the bar with the current ratio but keeps it hidden until the hero comes in range or a
     * hit lands.
     */
    public void setAimer(Aimer a)
    {
        aimer = a;
        aimer.setValue(getHealthRatio());
        aimer.setShown(false);
    }

    /**
     * Bullets give no knockback, only the locked hit clip and a 0.4 s recoverTimer.
     */
    @Override
    public void onHit(Bullet attacker)
    {
        super.onHit(attacker);

        updateAimer();

        if (health > 0)
        {
            recoverTimer = 0.4f;
            setState(ANIM_GROUND);
        }
        else
        {
            die();
        }
    }

    public void setTarget(Hero h)
    {
        target = h;
    }

    /**
     * A hero hit zeroes vertical velocity instead of pushing the enemy.
     */
    @Override
    public void onHit(Hero attacker, float damage)
    {
        super.onHit(attacker, damage);

        updateAimer();

        if (health > 0)
        {
            recoverTimer = 0.2f;
            setState(ANIM_FLY);
            setVelocityY(0);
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
     * facingRight decides the direction of every fired shot; true is paired with setFacing(1)
     * here.
     */
    @Override
    public void turnAround()
    {
        if (facingRight)
        {
            facingRight = false;
            setFacing(-1);
        }
        else
        {
            facingRight = true;
            setFacing(1);
        }
    }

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

    /**
     * A signal body resets horizontal speed to chaseSpeed and does not turn the enemy.
     */
    @Override
    public void onSignal(Body signalBody)
    {
        setVelocityX(chaseSpeed);
    }

    @Override
    public void update(float delta)
    {
        if (!dead)
        {

            // Fires once, when the countdown crosses zero, using the attackRoll from the roll that
            // armed it.
            if (attackDelay > 0)
            {
                attackDelay -= delta;

                if (attackDelay <= 0)
                {
                    // The thresholds match the roll's: about 15% lion, 15% ground, 30% wave and
                    // 40% default.
                    if (attackRoll <= 15)
                    {
                        SuperPlatformerGame.audio.playSound("eatk_lion");
                        // Triple damage, size 10 and life 100, fired from the enemy.
                        world.fireEnemyShot(
                            facingRight,
                            getPosX(),
                            getPosY(),
                            "eatk_lion",
                            projectileDamage * 3,
                            10,
                            projectileSpeed,
                            100,
                            projectileGravity,
                            projectileBounce,
                            projectileStops,
                            projectileWidth,
                            projectileSpread,
                            attackCount,
                            projectileOffset
                        );
                    }
                    else if (attackRoll <= 30)
                    {
                        SuperPlatformerGame.audio.playSound("eatk_ground");
                        // Spawned 400 and 500 away from the hero's position, not the enemy's, with
                        // speed 0, life 30, no bounce and double damage.
                        world.fireEnemyShot(
                            facingRight,
                            target.getPosX() + 400,
                            target.getPosY() + 500,
                            "eatk_ground",
                            projectileDamage * 2,
                            projectileSize,
                           0,
                            30,
                            projectileGravity,
                            false,
                            projectileStops,
                            projectileWidth,
                            projectileSpread,
                            attackCount,
                            projectileOffset
                        );
                    }
                    else if (attackRoll <= 60)
                    {
                        SuperPlatformerGame.audio.playSound("eatk_wave");
                        // The standard shot with the base settings and a separate effect name.
                        world.fireEnemyShot(
                            facingRight,
                            getPosX(),
                            getPosY(),
                            "eatk_wave8",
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
                    else
                    {
                        SuperPlatformerGame.audio.playSound("enemy_attack");
                        // Half damage, speed 800 and no bounce, using attackEffect.
                        world.fireEnemyShot(
                            facingRight,
                            getPosX(),
                            getPosY(),
                            attackEffect,
                            projectileDamage/2,
                            projectileSize,
                            800,
                            projectileLife,
                            projectileGravity,
                            false,
                            projectileStops,
                            projectileWidth,
                            projectileSpread,
                            attackCount,
                            projectileOffset
                        );
                    }
                }
            }

            // If the countdown lands exactly on 0, neither the > 0 test nor the < 0 test passes,
            // and only the out-of-range reset below restarts it.
            if (attackInterval > 0)
            {
                attackInterval-= delta;
                if (attackInterval < 0)
                {
                    // roll which of the four attacks comes next
                    attackRoll = (float) Math.random() * 100;

                    if (attackRoll <= 15)
                    {
                        setState(ANIM_LION);
                    }
                    else if (attackRoll <= 30)
                    {
                        setState(ANIM_SHOOT);
                    }
                    else if (attackRoll <= 60)
                    {
                        setState(ANIM_WAVE);
                    }
                    else
                    {
                        setState(ANIM_EAT);
                    }
                    // Arms the shot that the attackDelay block releases 0.2 s later.
                    resetAttackDelay();

                    // Next roll in 0 to 3 s.
                    attackInterval = (float) (Math.random() * 3);
                }

                // Runs on every frame the interval counts down: fixed facing and drift speed. The
                // idle request is dropped while an attack clip holds attackLocked, e.g. a roll of
                // 42 starts ANIM_WAVE and this call is ignored.
                setFacing(1);
                setVelocityX(chaseSpeed);
                setState(ANIM_IDLE);

                if (isTargetNear())
                {
                    setVelocityX(chaseSpeed * 4);
                }
            }

            // Runs after the interval block, so while the hero is out of range the interval is
            // reset to 0.25 each frame and no roll happens; once in range, the first roll comes
            // about 0.25 s later.
            if (!aimIfInRange())
            {
                attackInterval = 0.25f;
            }

            if (recoverTimer > 0)
            {
                recoverTimer -= delta;
            }
        }

        // The base update runs even after death.
        super.update(delta);
    }
}

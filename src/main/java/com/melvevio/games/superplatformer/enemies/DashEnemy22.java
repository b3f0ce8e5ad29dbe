/*
 * Runs a ground enemy that dashes along its facing direction and fires a projectile whenever the
 * hero's x position is within playerDetectRange. Each update follows a fixed order. It counts down
 * a pending shot and fires it through the LevelScreen set by setSpawner. It then counts down the
 * timer that decides when to attack, and it reapplies dash velocity unless a hit cooldown is
 * running. The onHit overloads and die pick animations through setState, where one-shot animations
 * lock the state. setTarget and setSpawner must run before update dereferences target and world.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class DashEnemy22 extends EnemyBase
{
    /**
     * Dereferenced by isPlayerInRange on each update with no null check, so setTarget must come
     * first.
     */
    private Hero target;
    protected AnimatedSprite sprite;
    /**
     * One of the state constants; -1 at start matches none, so the first setState always plays
     * something.
     */
    protected int state;
    protected float chaseSpeed;
    /**
     * True pairs with setFacing(-1) and a velocity of +chaseSpeed in update; faceTarget sets it
     * when the target's x is greater.
     */
    protected boolean facingLeft;
    protected int[] walkFrames;
    /**
     * Raised for ATTACK1, ATTACK2 and HURT; within this class only a forced setState lowers it,
     * and while raised unforced changes are ignored.
     */
    protected boolean animLocked;

    // === ATTACKS PATTERNS ===
    protected int[] attack1Frames;
    protected int[] attack2Frames;
    // === HURT ATTACKS PATTERNS ===
    protected int[] hurtFrames;
    // === IDLE ATTACKS PATTERNS ===
    protected int[] idleFrames;
    // === DEAD ATTACKS PATTERNS ===
    protected int deadFrame;

    /**
     * Attack-decision countdown: 0.3 at start, rerolled into [0, 3) after a decision, and set to
     * 0.01 whenever the walk branch runs.
     */
    private float behaviorTimer;
    /**
     * Counts down to the pending shot, which leaves on the frame this reaches zero or below; at or
     * below zero nothing is pending.
     */
    private float attackTimer;
    /**
     * Blocks the dash code while positive so onHit knockback is not replaced by dash velocity.
     */
    private float hitCooldown;
    private static final int IDLE     = 0;
    private static final int WALK     = 1;
    private static final int RAGE     = 2;
    private static final int ATTACK1  = 3;
    private static final int ATTACK2  = 4;
    private static final int HURT     = 5;
    private static final int DYING    = 6;


    public DashEnemy22()
    {
        super();

        // Velocity magnitude applied every frame the walk branch runs.
        chaseSpeed = 900;
        state = -1;

        // === WALK PATTERNS ===
        walkFrames    = new int[]{ 32,33,34 };

        // === ATTACKS PATTERNS ===
        attack1Frames = new int[]{ 32, 33, 34 };
        // Three frames at 12 fps lock the state for about 0.25 s.
        attack2Frames = new int[]{ 32, 33, 34 };

        // === HURT ATTACKS PATTERNS ===
        hurtFrames    = new int[]{ 32, 33, 34 };
        // === IDLE ATTACKS PATTERNS ===
        idleFrames    = new int[]{ 7, 8, 9, 10, 9, 8, 7};
        // === DEAD ATTACKSL PATTERNS ===
        deadFrame     = 13;

        behaviorTimer = 0.3f;

        // === ENEMY PROPERTIES ===
        health = 15;
        damageMultiplier  = 1f;
        projectileDamage = 13;
        projectileSize  = 1f;
        projectileSpeed  = 1250;
        projectileLife   = 30;
        projectileGravity = 0.5f;
        // Gap between an attack decision and the shot; a frame longer than 0.01 s fires it on the
        // next update.
        throwCooldown    = 0.01f;
        // Horizontal only, inclusive: a hero exactly 50 units away still counts.
        playerDetectRange  = 50f;
        projectileWidth    = 400f;
        projectileSpread   = 0f;
        projectileStops    = false;
        harmful = true;
        attackEffect  = "eatk_dash2";
        attackCount       = 1;


        // Sprite
        sprite = new AnimatedSprite( SuperPlatformerGame.atlas.findRegion( "enemy3" ), 250, 250);
        setBodySize(180,70 );
        addChild(sprite);

        sprite.setFps(12 );
        sprite.setListener(new DashEnemy22Listener(this));

    }

    /**
     * Signed difference tested against both bounds: hero 30 to the right gives 30, true; 51 either
     * way gives false. Vertical distance plays no part.
     */
    private boolean isPlayerInRange()
    {
        float dist = target.getPosX() - getPosX();

        if (dist <= playerDetectRange && dist >= -playerDetectRange)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    //Behaviour
    public void setTarget(Hero hero)
    {
        target = hero;
    }

    public void resetAttackTimer()
    {
        // Restarts any pending countdown, so at most one shot is ever pending.
        attackTimer = throwCooldown;
    }

    //Play
    @Override
    protected void die()
    {
        // Forced so a running locked animation cannot block the dead frame.
        setState(DYING, true);
        harmful = false;
        super.die();
    }

    protected void setState(int state)
    {
        setState( state, false );
    }

    protected void setState( int state, boolean forced)
    {
        // Stops update's per-frame setState(WALK) from restarting the looping walk animation.
        if ( this.state == state) return;

        // During a lock an unforced request is simply lost; forced requests clear the lock first.
        if (animLocked )
        {
            if (forced)
            {
                animLocked = false;
            }else
                return;
        }

        int oldState = this.state;

        this.state = state;
        switch(state)
        {
            case IDLE:{
                sprite.play( idleFrames, true);
                break;
            }
            case WALK:
            {
                sprite.play(walkFrames, true);
                break;
            }
            case RAGE:
            {
                sprite.play(walkFrames, true);
                break;
            }
            case ATTACK1:
            {
                sprite.play(attack1Frames, false );
                animLocked = true;
                break;
            }
            case ATTACK2:
            {
                sprite.play(attack2Frames, false );
                animLocked = true;
                break;
            }
            case HURT :
            {
                sprite.play(hurtFrames, false );
                animLocked = true;
                break;
            }
            case DYING: {
                // Single frame, no lock.
                sprite.showFrame(deadFrame );
                break;
            }
            default:
            {
                // Ids outside the constants restore the previous state, leaving state at -1 or a
                // handled id.
                this.state = oldState;
            }
        }
    }

    @Override
    public void onHit(com.melvevio.games.superplatformer.Enemy enemy)
    {
        // health is read only after the base handler returns.
        super.onHit(enemy);

        // Survivor gets a 0.1 s cooldown, locked ATTACK1, and a push of 200 away from the other
        // enemy's x.
        if ( health > 0 )
        {
            // Retun to normal after this
            hitCooldown = 0.1f;

            // Play the push animation
            setState(ATTACK1);

            // Enemy is pushed
            if ( enemy.getPosX() < getPosX() ) {
                setVelocityX( 200 );
            }
            else {
                setVelocityX( -200 );
            }
        }else
        {
            // Die if no life left
            die();
        }
    }

    @Override
    public void onHit(Bullet bullet)
    {
        super.onHit(bullet);

        // Bullet hits get a 0.4 s cooldown and the locked HURT animation.
        if ( health > 0 )
        {
            // Retun to normal after this
            hitCooldown = 0.4f;

            // Play the hurt animation
            setState(HURT);

            // Enemy is pushed
            if ( bullet.getPosX() < getPosX() ) {
                // Turned and pushed away from the bullet: bullet at larger x gives facingLeft
                // true, setFacing(-1) and -400.
                facingLeft = false;
                setFacing( 1);
                // The push from the bullet
                setVelocityX( 400 );
            }
            else {
                facingLeft = true;
                setFacing(-1);
                setVelocityX( -400 );
            }
        }
        else
        {
            setVelocityY( 200 );
            die();
        }
    }

    @Override
    public void onHit(Hero hero, float damage)
    {
        super.onHit(hero , damage);

        // Hero contact: 0.2 s cooldown, locked ATTACK1, 800 away from the hero on x and 250 on y.
        if ( health > 0 )
        {
            // Retun to normal after this
            hitCooldown = 0.2f;

            // Play the push animation
            setState(ATTACK1);

            // Enemy is pushed
            if ( hero.getPosX() < getPosX() ) {
                // The push from the hero
                setVelocityX( 800 );
            }
            else {
                setVelocityX( -800 );
            }
            // Upward push
            setVelocityY(250);
        }else
        {
            // Die if no life left
            die();
        }
    }




    public void setSpawner(LevelScreen world) {
        this.world = world;
    }

    @Override
    public void turnAround()
    {
        if ( facingLeft)
        {
            facingLeft = false;
            setFacing( 1);
        }
        else {
            facingLeft = true;
            setFacing( -1);
        }
    }

    @Override
    public void faceTarget(Hero target)
    {
        // Sets the flag only; facing on screen follows when update next reaches the walk branch.
        if ( target.getPosX() > getPosX())
            facingLeft = true;
        else
            facingLeft = false;
    }

    @Override
    public void onWallHit(com.melvevio.games.physics.Body body) {
        // Any wall contact flips direction; the next walk pass dashes the other way.
        turnAround();
    }

    @Override
    public void update(float delta) {
        // The whole per-frame routine is skipped once dead, but super.update still runs below.
        if ( dead == false)
        {
            // Wait to reset range attack cooldoan
            if ( attackTimer > 0 )
            {
                attackTimer -= delta;
                // Fires exactly once as the countdown crosses zero; the timer then stays
                // non-positive until rearmed.
                if ( attackTimer <= 0 )
                {
                    SuperPlatformerGame.audio.playSound("enemy_attack" );
                    // Spawned at the enemy's current position, with direction from facingLeft and
                    // all projectile fields from the constructor.
                    world.fireEnemyShot(  facingLeft,
                            getPosX(),
                            getPosY(),
                            attackEffect,
                            projectileDamage,
                            projectileSize,
                            projectileSpeed,
                            projectileLife,
                            projectileGravity,
                            projectileBounce,
                            projectileStops,
                            projectileWidth,
                            projectileSpread,
                            attackCount,
                            projectileOffset);
                }
            }


            if ( behaviorTimer >= 0 )
            {
                // Enemy is ready to change rage
                behaviorTimer -= delta;

                // Evaluated each frame the timer runs, not just on expiry.
                boolean playerInrange = isPlayerInRange();

                if ( behaviorTimer < 0 )
                {
                    if ( playerInrange == true)
                    {
                        // The ATTACK2 animation can be dropped by an active lock; the shot is
                        // still armed.
                        setState( ATTACK2);
                        resetAttackTimer();
                    }

                    // [0, 3) seconds, but the walk branch overwrites it whenever the body has
                    // contact.
                    behaviorTimer = (float)( Math.random() * 3f );

                }
            }



            // Tested before the decrement below, so dashing resumes on the frame after the
            // cooldown reaches zero.
            if ( hitCooldown <= 0 )
            {

                if (hasContact()) {
                    // behaviorTimer at 0.01 makes a decision run about every frame while in
                    // contact: at delta 0.016 with the hero within 50, each frame rearms
                    // attackTimer and the next one fires, so a shot leaves every frame.
                    setState( WALK);
                    // New behaviour in 0.01 seconds
                    behaviorTimer = 0.01f;
                    // Move to current facing direction
                    if ( facingLeft)
                    {
                        setFacing( -1);
                        // Velocity is set even if setState(WALK) was refused by the lock, so
                        // dashing continues through locked animations once the cooldown is over.
                        setVelocityX(chaseSpeed);
                    }
                    else {
                        setFacing( 1);
                        setVelocityX(-chaseSpeed);
                    }
                }


            }

            if (hitCooldown > 0)
            {
                // WAit for the cooldoan to finish
                hitCooldown -= delta;
            }
        }
        // Runs every frame regardless of dead.
        super.update(delta);
    }
}

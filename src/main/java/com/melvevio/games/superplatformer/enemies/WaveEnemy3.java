/*
 * Runs a ground enemy that walks its facing direction, turns toward a visible hero, and stops to
 * fire a slow projectile when the hero's x is within playerDetectRange. Each update fires any
 * pending shot through the LevelScreen set by setSpawner once its countdown ends. It then rerolls
 * a turn timer that calls turnTowardTarget and runs the attack decision. Last, it idles while
 * playerNear is set, walks on the ground, or shows the RAGE frame in the air. isPlayerInRange
 * writes playerNear, and the idle check reads it in the same frame. setTarget and setSpawner must
 * both run before update.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class WaveEnemy3 extends EnemyBase
{
    /**
     * Dereferenced without a null check by turnTowardTarget and isPlayerInRange on every update.
     */
    private Hero target;
    protected AnimatedSprite sprite;
    /**
     * One of the state constants; the initial -1 matches none, so the first setState always plays
     * an animation.
     */
    protected int state;
    protected float chaseSpeed;
    /**
     * True goes with setFacing(-1) and +chaseSpeed; faceTarget and turnTowardTarget set it when
     * the target is at larger x.
     */
    protected boolean facingLeft;
    protected int[] walkFrames;
    /**
     * Raised for ATTACK1, ATTACK2 and HURT; WaveEnemyListener2.onComplete or a forced setState
     * lowers it, and unforced changes are dropped meanwhile.
     */
    protected boolean animLocked;

    // === ATTACKS PATTERN ===
    protected int[] attack1Frames;
    protected int[] attack2Frames;
    // === HURT ATTACKS PATTERN ===
    protected int[] hurtFrames;     // 11-12
    // === IDLE ATTACKS PATTERN ===
    protected int[] idleFrames;     // 7-10
    // === DEAD ATTACKS PATTERN
    protected int deadFrame;

    /**
     * Seconds to the next attack decision: 0.3 at start, rerolled into [0, 2) after a decision,
     * pinned at 0.2 while walking.
     */
    private float behaviorTimer;
    /**
     * Zero at start, so turnTowardTarget runs on the first update, then again after a random [0,
     * 1) s wait.
     */
    private float turnTimer;
    /**
     * Pending-shot countdown; fires when it crosses zero, and non-positive means nothing pending.
     */
    private float attackTimer;
    /**
     * While positive the walk code is skipped so the onHit knockback keeps its velocity.
     */
    private float hitCooldown;
    /**
     * 1 or 0 from the last isPlayerInRange call; chooses idling over walking in update.
     */
    private float playerNear;
    private static final int IDLE        = 0;
    private static final int WALK        = 1;
    private static final int RAGE        = 2;
    private static final int ATTACK1     = 3;
    private static final int ATTACK2     = 4;
    private static final int HURT        = 5;
    private static final int DYING       = 6;


    public WaveEnemy3 ()
    {
        super();

        chaseSpeed = 100;
        state  = -1;

        // === WALK PATTERN ===
        walkFrames    = new int[]{ 0, 1, 2, 3, 4, 5, 6 };
        // === ATTACKS PATTERN ===
        attack1Frames = new int[]{ 11, 11, 11, 12 ,12 };
        // Five frames at 12 fps lock ATTACK2 for about 0.42 s, blocking the IDLE request update
        // makes each frame.
        attack2Frames = new int[]{ 25, 26, 27, 28, 29 };
        // === HURT ATTACKS PATTERN ===
        hurtFrames    = new int[]{ 11, 11, 12 ,12 };
        // === IDLE ATTACKS PATTERN ===
        idleFrames    = new int[]{ 7, 8, 9, 10, 9, 8, 7 };
        // === DEAD ATTACKS PATTERN ===
        deadFrame     = 13;

        behaviorTimer = 0.3f;

        // === ENEMY PROPERTIES ===
        health = 15;
        damageMultiplier  = 1f;
        projectileDamage = 10;
        projectileSize   = 1f;
        projectileSpeed  = 250;
        projectileLife   = 30;
        projectileGravity = 0.3f;
        // Gap between a decision and its shot; about 0.2 s with the hero still in range.
        throwCooldown    = 0.2f;
        // 250 units either side on x; inside it the enemy idles and attacks instead of walking.
        playerDetectRange  = 250f;
        projectileWidth    = 400f;
        projectileSpread   = 0f;
        projectileStops    = false;
        attackEffect       = "eatk_wave1";
        // Passed to fireEnemyShot with the other projectile fields.
        attackCount        = 1;

        // === SPRITE ===
        sprite = new AnimatedSprite(SuperPlatformerGame.atlas.findRegion("enemy3" ), 250, 250);
        setBodySize(70, 155);
        addChild(sprite);

        sprite.setFps(12);
        // The listener lowers animLocked when a one-shot animation ends.
        sprite.setListener(new WaveEnemyListener2(this));

    }


    //Behavior
    public void setTarget(Hero hero)
    {
        target = hero;
    }

    public void resetAttackTimer()
    {
        // Restarts any pending countdown, so at most one shot waits at a time.
        attackTimer = throwCooldown;
    }

    // rotate toward player if same rage
    private void turnTowardTarget()
    {
        // One-sided test: any negative difference passes, and only a target more than
        // verticalRange above getBaseY is skipped.
        if (target.getPosY() - getBaseY() < verticalRange)
        {
            float playerDist = target.getPosX() - getPosX();

            // Example: hero 120 to the right with sightRange above 120 gives playerDist 120, so
            // facingLeft true and setFacing(-1). At equal x nothing changes.
            if (target.getPosX() > getPosX() && playerDist < sightRange && playerDist > 0)
            {
                //if player on right side then look to right
                facingLeft = true;
                setFacing(-1);
            }
            else if (target.getPosX() < getPosX() && playerDist > -sightRange && playerDist < 0)
            {
                //look left
                facingLeft = false;
                setFacing( 1);
            }
        }
    }

    /**
     * Only signed x distance counts: hero 200 to the left gives -200, within -250..250, so true
     * and playerNear 1.
     */
    private boolean isPlayerInRange()
    {
        float dist = target.getPosX() - getPosX();

        if (dist <= playerDetectRange && dist >= -playerDetectRange)
        {
            // Player is near
            playerNear = 1;
            return true;
        }
        else
        {
            playerNear = 0;
            return false;
        }
    }

    //Play
    @Override
    protected void die()
    {
        // Forced so a running locked animation cannot hide the dead frame.
        setState(DYING, true);
        super.die();
    }

    protected void setState(int state)
    {
        setState(state, false);
    }

    protected void setState( int state , boolean forced)
    {
        // Stops the per-frame IDLE or WALK request from restarting a looping animation.
        if (this.state == state) return;

        // Unforced requests during a lock are lost; forced ones clear the lock and proceed.
        if ( animLocked)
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
                // A single still frame with no lock, shown while airborne.
                sprite.showFrame( 21 );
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
                sprite.showFrame(deadFrame );
                break;
            }
            default:
            {
                // Ids outside the constants restore the old state, so state stays -1 or a handled
                // id.
                this.state = oldState;
            }
        }
    }

    @Override
    public void onHit(com.melvevio.games.superplatformer.Enemy enemy) {
        // health is checked after the base handler has run.
        super.onHit(enemy);

        // Survivor: 0.1 s cooldown, locked ATTACK1, and 200 on x away from the other enemy.
        if (health > 0) {
            // Go normal rage after this
            hitCooldown = 0.1f;

            // Play the attack animation
            setState(ATTACK1);

            // Enemy is pushed away from the enemy it hits
            if (enemy.getPosX() < getPosX()) {
                setVelocityX(200);
            } else {
                setVelocityX(-200);
            }
        } else {
            // Die if no life left
            die();
        }
    }

    @Override
    public void onHit(Bullet bullet) {
        super.onHit(bullet);

        // Bullet hits give the longest cooldown, 0.4 s, and the locked HURT animation.
        if (health > 0) {
            // Go normal rage after this
            hitCooldown = 0.4f;

            // Play the hurt animation
            setState(HURT);

            // Enemy is pushed
            if (bullet.getPosX() < getPosX()) {
                // Faces and moves away from the bullet's side: bullet at smaller x gives
                // facingLeft false, setFacing(1) and +400.
                facingLeft = false;
                setFacing( 1);
                // The push from the bullet
                setVelocityX(400);
            } else {
                facingLeft = true;
                setFacing(-1);
                setVelocityX(-400);
            }
        } else {
            setVelocityY(200);
            die();
        }
    }

    @Override
    public void onHit(Hero hero, float damage) {
        super.onHit(hero, damage);

        // Hero contact: 0.2 s cooldown, locked ATTACK1, 800 on x away from the hero and 250 on y.
        if (health > 0) {
            // Go normal rage after this
            hitCooldown = 0.2f;

            // Play the attack1 animation
            setState(ATTACK1);

            // Enemy is launched opposite from the hero
            if (hero.getPosX() < getPosX()) {
                setVelocityX(800);
            } else {
                setVelocityX(-800);
            }
            // Knockback
            setVelocityY(250);
        } else {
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
        if ( facingLeft) {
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
        // Only the flag is set; the on-screen facing follows at the next walk pass.
        if ( target.getPosX() > getPosX())
            facingLeft = true;
        else
            facingLeft = false;
    }

    @Override
    public void onWallHit(com.melvevio.games.physics.Body body) {
        // Any wall contact reverses direction for the next walk pass.
        turnAround();
    }

    @Override
    public void update(float delta) {
        // Skipped once dead; super.update below still runs every frame.
        if (dead == false) {
            // Wait to reset range attack cooldown
            if (attackTimer > 0) {
                attackTimer -= delta;
                // Fires once as the countdown crosses zero, then waits for resetAttackTimer.
                if (attackTimer <= 0) {
                    SuperPlatformerGame.audio.playSound("enemy_attack");
                    // Spawned at the current position, with direction from facingLeft and all
                    // projectile fields from the constructor.
                    world.fireEnemyShot(facingLeft,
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


            if (turnTimer >= 0) {
                // Enemy is ready to turn
                turnTimer -= delta;

                if (turnTimer < 0) {
                    turnTowardTarget();
                    // Wait a bit before turn again
                    turnTimer = (float) (Math.random() * 1f);
                }
            }

            if (behaviorTimer >= 0) {
                // Enemy is ready to change state
                behaviorTimer -= delta;

                // Run on every frame the timer counts, so playerNear is fresh for the idle check
                // below.
                boolean playerInrange = isPlayerInRange();

                if (behaviorTimer < 0) {
                    if ( playerInrange == true) {
                        // ATTACK2 may be refused by an active lock; the shot is armed either way.
                        setState(ATTACK2);
                        resetAttackTimer();
                    }

                    // Next decision in [0, 2) s while idling or airborne; the walk branch
                    // overwrites it.
                    behaviorTimer = (float) (Math.random() * 2f );
                }
            }

            // While the hero is near, walking is skipped and behaviorTimer can count down to the
            // next attack.
            if (playerNear > 0)
            {
                setState( IDLE);
            }
            else
            if (hitCooldown <= 0) {

                // The enemy walks only on the ground. In the air it holds the RAGE frame and
                // no velocity is set here.
                if (isInAir() == false) {
                    // Walking resets behaviorTimer to 0.2 each frame, so no decision fires
                    // mid-walk. Trace: the hero steps within 250, the enemy idles, ATTACK2 follows
                    // about 0.2 s later, and the shot about 0.2 s after that.
                    setState(WALK);
                    // New behavior in 0.2 seconds
                    behaviorTimer = 0.2f;
                    // Move to current facing direction
                    if (facingLeft) {
                        setFacing( -1);
                        // facingLeft true gives +100 on x, false gives -100.
                        setVelocityX(chaseSpeed);
                    } else {
                        setFacing( 1);
                        setVelocityX(-chaseSpeed);
                    }
                } else {
                    setState(RAGE);
                }
            }


            // Decremented after the check above, so walking resumes the frame after the cooldown
            // reaches zero.
            if (hitCooldown > 0) {
                // Wait for the cooldown to finish
                hitCooldown -= delta;
            }
        }
        // Base update runs every frame, dead or not.
        super.update(delta);
    }
}

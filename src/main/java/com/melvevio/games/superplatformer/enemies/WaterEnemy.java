/*
 * Runs a ground enemy that walks its facing direction, turns toward a hero it can see, and stops
 * to shoot when the hero's x is within playerDetectRange. Each update counts down a pending shot
 * and fires it through the LevelScreen from setSpawner. It also rerolls a turn timer that calls
 * turnTowardTarget and runs the attack decision. Finally it either idles while playerNear is set,
 * walks on the ground, or holds the RAGE frame in the air. isPlayerInRange writes playerNear, and
 * the idle check reads it later in the same frame. One-shot animations stay locked until
 * WaterEnemyListener.onComplete clears animLocked. setTarget and setSpawner must run before
 * update.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class WaterEnemy extends EnemyBase
{
    /**
     * Read without a null check by turnTowardTarget and isPlayerInRange, so setTarget must run
     * before the first update.
     */
    private Hero target;
    protected AnimatedSprite sprite;
    /**
     * One of the state constants; -1 at start matches none, so the first setState always plays.
     */
    protected int state;
    protected float chaseSpeed;
    /**
     * True pairs with setFacing(-1) and +chaseSpeed; both faceTarget and turnTowardTarget set it
     * when the target has the larger x.
     */
    protected boolean facingLeft;
    protected int[] walkFrames;
    /**
     * Raised for ATTACK1, ATTACK2 and HURT and lowered by WaterEnemyListener.onComplete or a
     * forced setState; unforced state changes are ignored meanwhile.
     */
    protected boolean animLocked;

    // === ATTACKS PATTERN ===
    protected int[] attack1Frames;
    protected int[] attack2Frames;
    // === HURT ATTACKS PATTERN ===
    protected int[] hurtFrames; // 11-12
    // === IDLE ATTACKS PATTERN ===
    protected int[] idleFrames; // 7-10
    // === DEAD ATTACKS PATTERN ===
    protected int deadFrame;

    private float behaviorTimer;
    /**
     * Starts at 0, so the first update turns toward the target at once; afterwards it is rerolled
     * into [0, 1).
     */
    private float turnTimer;
    /**
     * Pending-shot countdown armed by resetAttackTimer; fires when it crosses zero, and
     * non-positive means nothing pending.
     */
    private float attackTimer;
    /**
     * While positive the walk code is skipped, so onHit knockback is not replaced by walking
     * velocity.
     */
    private float hitCooldown;
    /**
     * 1 or 0, written by isPlayerInRange and read by update to choose idling over walking.
     */
    private float playerNear;

    // === STATES ===
    private static final int IDLE = 0;
    private static final int WALK = 1;
    private static final int RAGE = 2;
    private static final int ATTACK1 = 3;
    private static final int ATTACK2 = 4;
    private static final int HURT = 5;
    private static final int DYING = 6;

    public WaterEnemy() {
        super();

        chaseSpeed = 100;
        state = -1;

        // === WALK PATTERN ===
        walkFrames = new int[] { 0, 1, 2, 3, 4, 5, 6 };

        // === ATTACKS PATTERN ===
        attack1Frames = new int[] { 11, 11, 11, 12, 12 };
        // Seven frames at 12 fps lock ATTACK2 for about 0.58 s, during which update's per-frame
        // IDLE request is ignored.
        attack2Frames = new int[] { 14, 15, 16, 17, 18, 19, 20 };
        // === HURT ATTACKS PATTERN ===
        hurtFrames = new int[] { 11, 11, 12, 12 };
        // === IDLE ATTACKS PATTERN ===
        idleFrames = new int[] { 7, 8, 9, 10, 9, 8, 7 };
        // === DEAD ATTACKS PATTERN ===
        deadFrame = 13;

        behaviorTimer = 0.3f;

        // === ENEMY PROPERTIES ===
        health = 15;
        damageMultiplier = 1f;
        projectileDamage = 12;
        projectileSize = 1f;
        projectileSpeed = 850;
        projectileLife = 30;
        projectileGravity = 10f;
        // Gap from attack decision to shot; with the hero in range the shot leaves about 0.2 s
        // after the decision.
        throwCooldown = 0.2f;
        // 650 units either way along x; inside this the enemy idles and attacks instead of
        // walking.
        playerDetectRange = 650f;
        projectileWidth = 400f;
        projectileSpread = 0f;
        projectileStops = false;
        attackEffect = "eatk_water";
        // Passed to fireEnemyShot with the other projectile fields.
        attackCount = 3;

        // === SPRITE ===
        sprite = new AnimatedSprite(SuperPlatformerGame.atlas.findRegion("enemy3"), 250, 250);
        setBodySize(70, 155);
        addChild(sprite);

        sprite.setFps(12);
        sprite.setListener(new WaterEnemyListener(this));
    }

    // Behavior
    public void setTarget(Hero hero) {
        target = hero;
    }

    public void resetAttackTimer() {
        // Restarts any pending countdown, so only one shot is ever pending.
        attackTimer = throwCooldown;
    }

    // rotate toward player if same rage
    private void turnTowardTarget() {
        // The difference is one-sided, so any negative value passes however large; only a target
        // more than verticalRange above getBaseY fails.
        if (target.getPosY() - getBaseY() < verticalRange) {
            float playerDist = target.getPosX() - getPosX();

            // Example: hero 300 to the right with sightRange above 300 gives playerDist 300, so
            // facingLeft true and setFacing(-1). At equal x neither branch runs and facing is
            // kept.
            if (target.getPosX() > getPosX() && playerDist < sightRange && playerDist > 0) {
                // if player on right side then look to right
                facingLeft = true;
                setFacing(-1);
            } else if (target.getPosX() < getPosX() && playerDist > -sightRange && playerDist < 0) {
                // look left
                facingLeft = false;
                setFacing(1);
            }
        }
    }

    /**
     * Signed x distance only: hero 600 to the left gives -600, within -650..650, so true and
     * playerNear 1.
     */
    private boolean isPlayerInRange() {
        float dist = target.getPosX() - getPosX();

        if (dist <= playerDetectRange && dist >= -playerDetectRange) {
            // Player is near
            playerNear = 1;
            return true;
        } else {
            playerNear = 0;
            return false;
        }
    }

    // Play
    @Override
    protected void die() {
        // Forced so a locked animation cannot block the dead frame.
        setState(DYING, true);
        super.die();
    }

    protected void setState(int state) {
        setState(state, false);
    }

    protected void setState(int state, boolean forced) {
        // Without this, the IDLE or WALK request update makes every frame would restart the
        // looping animation.
        if (this.state == state)
            return;

        // An unforced request during a lock is lost, not queued; a forced one clears the lock
        // first.
        if (animLocked) {
            if (forced) {
                animLocked = false;
            } else
                return;
        }

        int oldState = this.state;

        this.state = state;
        switch (state) {
        case IDLE: {
            sprite.play(idleFrames, true);
            break;
        }
        case WALK: {
            sprite.play(walkFrames, true);
            break;
        }
        case RAGE: {
            // One still frame with no lock, used while the body is in the air.
            sprite.showFrame(21);
            break;
        }
        case ATTACK1: {
            sprite.play(attack1Frames, false);
            animLocked = true;
            break;
        }
        case ATTACK2: {
            sprite.play(attack2Frames, false);
            animLocked = true;
            break;
        }
        case HURT: {
            sprite.play(hurtFrames, false);
            animLocked = true;
            break;
        }
        case DYING: {
            sprite.showFrame(deadFrame);
            break;
        }
        default: {
            // Unknown ids restore the previous state, so state holds -1 or a handled id.
            this.state = oldState;
        }
        }
    }

    @Override
    public void onHit(com.melvevio.games.superplatformer.Enemy enemy) {
        // health is checked only after the base handler has run.
        super.onHit(enemy);

        // Survivor gets a 0.1 s cooldown, locked ATTACK1, and 200 away from the other enemy: one
        // at smaller x gives +200.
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

        // Bullet hits give a 0.4 s cooldown and the locked HURT animation.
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
                setFacing(1);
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

        // Hero contact gives a 0.2 s cooldown, locked ATTACK1, 800 on x away from the hero and 250
        // on y.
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
    public void turnAround() {
        if (facingLeft) {
            facingLeft = false;
            setFacing(1);
        } else {
            facingLeft = true;
            setFacing(-1);
        }
    }

    @Override
    public void faceTarget(Hero target) {
        // Flag only; the screen facing follows on the next walk pass.
        if (target.getPosX() > getPosX())
            facingLeft = true;
        else
            facingLeft = false;
    }

    @Override
    public void onWallHit(com.melvevio.games.physics.Body body) {
        // Any wall contact flips direction; the next walk pass moves the other way.
        turnAround();
    }

    @Override
    public void update(float delta) {
        // Skipped entirely once dead; super.update below still runs.
        if (dead == false) {
            // Wait to reset range attack cooldown
            if (attackTimer > 0) {
                attackTimer -= delta;
                // Fires once as the countdown crosses zero; the timer stays non-positive until
                // rearmed.
                if (attackTimer <= 0) {
                    SuperPlatformerGame.audio.playSound("eatk_wave");
                    // Spawned at the current position, with direction from facingLeft and every
                    // projectile field from the constructor.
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

                // Also refreshes playerNear every frame the timer runs, which the idle check below
                // depends on.
                boolean playerInrange = isPlayerInRange();

                if (behaviorTimer < 0) {
                    // The ATTACK2 animation may be dropped by an active lock, but the shot is
                    // armed regardless.
                    if (playerInrange == true) {
                        setState(ATTACK2);
                        resetAttackTimer();
                    }

                    // Next decision in [0, 3) s while idling or airborne; walking overwrites it.
                    behaviorTimer = (float) (Math.random() * 3f);
                }
            }

            // While the hero is near, the walk code is skipped, so behaviorTimer can run down to
            // the next attack decision.
            if (playerNear > 0) {
                setState(IDLE);
            } else if (hitCooldown <= 0) {

                // The enemy walks only on the ground; in the air it shows the RAGE frame.
                if (isInAir() == false) {
                    // Walking pins behaviorTimer at 0.2 each frame, so it never expires while
                    // walking. Trace: the hero enters range, the enemy idles, ATTACK2 is chosen
                    // about 0.2 s later, and the shot follows about 0.2 s after that.
                    setState(WALK);
                    // New behavior in 0.2 seconds
                    behaviorTimer = 0.2f;
                    // Move to current facing direction
                    if (facingLeft) {
                        setFacing(-1);
                        // facingLeft true gives +100 on x, false gives -100.
                        setVelocityX(chaseSpeed);
                    } else {
                        setFacing(1);
                        setVelocityX(-chaseSpeed);
                    }
                } else {
                    setState(RAGE);
                }
            }

            // Decremented after the check above, so walking resumes on the frame after the
            // cooldown reaches zero.
            if (hitCooldown > 0) {
                // Wait for the cooldown to finish
                hitCooldown -= delta;
            }
        }
        // Base update runs every frame, dead or not.
        super.update(delta);
    }
}

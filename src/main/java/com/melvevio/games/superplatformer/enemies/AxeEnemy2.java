/*
 * Runs one axe-throwing enemy frame by frame. update walks it along its facing and turns it toward
 * a target within sightRange. Once the hero is within 700 horizontally it stands idle, and on the
 * next expired jumpTimer it starts the throw clip and arms a shot that fires throwCooldown seconds
 * later. setState picks and locks animations, and the onHit overrides apply knockback and set
 * actionDelay so update briefly leaves that velocity alone. facingRight true is always paired with
 * setFacing(-1), and setTarget plus a world must be supplied before update, because both are
 * dereferenced there.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Entity;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class AxeEnemy2 extends EnemyBase {
    protected boolean facingRight;
    protected float walkSpeed = 100;

    //sprite
    protected int state = -1;
    /**
     * Each array lists sprite-clip frame indices in play order, and the state number passed to
     * setState selects among them.
     */
    protected int[] runFrames = {0, 1, 2, 3, 4, 5, 6};
    protected int[] throwFrames = {14, 15, 16, 17, 18, 19, 20};
    protected int[] jumpFrames = {11, 11, 11, 12, 12};
    protected int[] hurtFrames = {11, 11, 12, 12};
    protected int[] idleFrames = {7, 8, 9, 10, 9, 8, 7};
    protected int dieFrame = 13;
    /**
     * Set by the non-looping states 3, 4 and 5; while it is set, only a forced setState can change
     * state.
     */
    protected boolean locked;

    protected SpriteClip sprite;


    /**
     * Forcing state 6 lets the death frame replace even a locked throw or hurt clip before the
     * base marks the enemy dead.
     */
    @Override
    protected void die() {
        setState(6, true);
        super.die();
    }

    protected void setState(int s) {
        setState(s, false);
    }

    // a locked (non-looping) animation can only be replaced when forced
    protected void setState(int s, boolean force) {
        // Asking for the current state is a no-op, so update can request idle or run every frame
        // without restarting the looping clip.
        if (state == s) return;

        if (locked) {
            if (!force) return;
            locked = false;
        }

        // An unknown number reaches default and restores os, so setState(9) leaves state and
        // animation unchanged; a forced call still drops the lock in that case.
        int os = state;
        state = s;
        switch (state) {
            case 0:
                sprite.playFrames(idleFrames, true);
                break;
            case 1:
                sprite.playFrames(runFrames, true);
                break;
            // The airborne pose is a single fixed frame, not a clip.
            case 2:
                sprite.showFrame(18);
                break;
            case 3:
                sprite.playFrames(jumpFrames, false);
                locked = true;
                break;
            case 4:
                sprite.playFrames(throwFrames, false);
                locked = true;
                break;
            case 5:
                sprite.playFrames(hurtFrames, false);
                locked = true;
                break;
            case 6:
                sprite.showFrame(dieFrame);
                break;
            default:
                state = os;
                break;
        }

    }


    /**
     * Seconds until the next steerTowardTarget call; it starts at 0, so the first check comes on
     * the first update.
     */
    private float scanTimer;
    /**
     * Seconds until the next range check that may start a throw; update never leaves it below 0,
     * and walking pins it at 0.4.
     */
    private float jumpTimer;
    /**
     * Positive while a shot is pending; the shot fires on the frame this reaches 0 or below.
     */
    private float throwTimer;
    /**
     * While positive, update skips its run/air branch, so knockback velocity from onHit is not
     * overwritten by walking.
     */
    private float actionDelay;
    /**
     * 1 when the hero was within playerDetectRange at the last check, otherwise 0.
     */
    private float playerNear;
    private Hero target;


    public AxeEnemy2() {
        // The first throw check comes 0.3 s after spawn; throwCooldown is not set here, so the
        // inherited 0.5 s separates throw start from the shot.
        jumpTimer = 0.3f;
        health = 10;
        damageMultiplier = 1;
        projectileDamage = 12;
        projectileSize = 5;
        projectileSpeed = 900;
        projectileLife = 50;
        projectileGravity = 10;
        projectileBounce = true;
        projectileOffset = 5000;
        playerDetectRange = 700;
        projectileWidth = 400;
        projectileSpread = 0;
        projectileStops = true;
        attackEffect = "eatk_axespin";
        attackCount = 1;

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy2"), 250, 250);
        setSize(60, 170);
        addChild(sprite);

        sprite.setFps(12);

        sprite.setListener(new AxeEnemyCallback(this));
    }

    // turn toward the target when it is within sight and vertical range
    private void steerTowardTarget() {

        // Only the height above the bottom is bounded; with sightRange 1200, dx 500 turns it
        // right, while dx -1500 leaves facing unchanged.
        if (target.getY() - getBottom() < verticalRange) {
            float dx = target.getX() - getX();
            if (target.getX() > getX() && dx < sightRange && dx > 0) {
                facingRight = true;
                setFacing(-1);

            } else if (target.getX() < getX() && dx > -sightRange && dx < 0) {
                facingRight = false;
                setFacing(1);

            }
        }
    }

    /**
     * Horizontal distance only, inclusive: with range 700, dx of 700 or -700 counts as near and
     * 701 does not; the result is also stored in playerNear.
     */
    private boolean checkPlayerInRange() {
        float dx = target.getX() - getX();

        if ((dx > playerDetectRange) || (dx < -playerDetectRange)) {
            playerNear = 0;
            return false;
        } else {
            playerNear = 1;
            return true;
        }
    }

    /**
     * The throw clip is skipped if another clip is locked, but the timer is armed anyway.
     */
    public void startThrow() {
        setState(4);
        throwTimer = throwCooldown;
    }

    public void setTarget(Hero hero) {
        target = hero;
    }

    @Override
    public void onHit(Hero hero, float damage) {
        super.onHit(hero, damage);
        if (health > 0) {
            actionDelay = 0.2f;
            setState(3);
            if (hero.getX() < getX()) {
                setVelocityX(800);
            } else {
                setVelocityX(-800);
            }
            setVelocityY(250);

        } else {
            die();
        }
    }

    @Override
    public void onHit(Enemy enemy) {
        super.onHit(enemy);
        if (health > 0) {
            actionDelay = 0.2f;
            setState(3);
            if (enemy.getX() < getX()) {
                setVelocityX(200);
            } else {
                setVelocityX(-200);
            }
        } else {
            die();
        }
    }

    @Override
    public void onHit(Bullet b) {
        super.onHit(b);

        if (health > 0) {
            actionDelay = 0.4f;
            setState(5);
            if (b.getX() < getX()) {
                facingRight = false;
                setFacing(1);
                setVelocityX(400);
            } else {
                facingRight = true;
                setFacing(-1);
                setVelocityX(-400);
            }
        } else {
            // Killed by a bullet, it gets vertical velocity 200 before die.
            setVelocityY(200);
            die();
        }
    }

    @Override
    public void turnAround() {
        if (facingRight) {
            facingRight = false;
            setFacing(1);
        } else {
            facingRight = true;
            setFacing(-1);
        }
    }

    public void setWorld(LevelScreen world) {
        this.world = world;
    }

    @Override
    public void faceTarget(Hero hero) {
        if (hero.getX() > getX()) {
            facingRight = true;
        } else {
            facingRight = false;
        }
    }

    @Override
    public void onCollision(Entity other) {
        turnAround();
    }

    @Override
    public void update(float deltaTime) {
        // A dead enemy runs no AI but still gets the base update.
        if (!dead) {
            // The shot uses position and facing at the moment the timer runs out, not when the
            // throw began.
            if (throwTimer > 0) {
                throwTimer -= deltaTime;
                if (throwTimer <= 0) {
                    SuperPlatformerGame.audio.playSound("eatk_wave");
                    world.fireEnemyShot(facingRight, getX(), getY(), attackEffect, projectileDamage, projectileSize,
                            projectileSpeed, projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth,
                            projectileSpread, attackCount,projectileOffset);
                }
            }

            if (scanTimer >= 0) {
                scanTimer -= deltaTime;
                if (scanTimer < 0) {
                    steerTowardTarget();
                    // The next steer check comes in 0 to under 1 s; the value is never negative,
                    // so this block keeps running.
                    scanTimer = (float) (0 + Math.random() * 1);
                }
            }

            if (jumpTimer >= 0) {
                jumpTimer -= deltaTime;

                // jumpTimer is never below 0 on entry, so this runs every frame and keeps
                // playerNear current.
                checkPlayerInRange();

                // Example: the hero comes in range while walking, so the run branch stops
                // resetting jumpTimer to 0.4; it expires 0.4 s later, the throw starts if the hero
                // is still near, and the next check comes 1 to 3 s on.
                if (jumpTimer < 0) {
                    if (checkPlayerInRange()) {
                        setState(4);
                        startThrow();
                    }
                    jumpTimer = (float) (1 + Math.random() * 2);
                }
            }

            // Near the hero only idle is requested; it is ignored during a locked clip, and
            // horizontal velocity is not changed here.
            if (playerNear > 0) {
                setState(0);
            } else {
                if (actionDelay <= 0) {
                    if (!isInAir()) {
                        setState(1);
                        jumpTimer = 0.4f;
                        if (facingRight) {
                            setFacing(-1);
                            setVelocityX(walkSpeed);
                        } else {
                            setFacing(1);
                            setVelocityX(-walkSpeed);
                        }
                    } else {
                        setState(2);
                    }
                }
            }

            // Decremented after the branch, so a fresh delay blocks walking from that frame until
            // it drops to 0 or below.
            if (actionDelay > 0) actionDelay -= deltaTime;
        }
        super.update(deltaTime);
    }
}

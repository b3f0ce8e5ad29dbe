/*
 * Runs one dashing enemy frame by frame. update walks it along its facing and turns it toward a
 * target within sightRange. Once the hero is within 250 horizontally it idles, and on the next
 * expired jumpTimer it plays its state-4 clip and arms a shot that fires 0.2 s later. setState
 * locks non-looping clips until DashEnemyCallback.onComplete clears locked or a forced call
 * overrides them. The onHit overrides apply knockback and pause walking through actionDelay, and
 * target and world must be set before update dereferences them.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Entity;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class DashEnemy extends EnemyBase {
    protected boolean facingRight;
    protected float walkSpeed = 100;

    //sprite
    protected int state = -1;
    /**
     * Frame indices in play order; in this class state 3 plays throwFrames and state 4 plays
     * jumpFrames.
     */
    protected int[] runFrames = {0, 1, 2, 3, 4, 5, 6};
    protected int[] throwFrames = {11, 11, 11, 12, 12};
    protected int[] jumpFrames = {21, 22, 23, 24};
    protected int[] hurtFrames = {11, 11, 12, 12};
    protected int[] idleFrames = {7, 8, 9, 10, 9, 8, 7};
    protected int dieFrame = 13;
    /**
     * Set by states 3, 4 and 5; cleared when DashEnemyCallback reports the clip complete or by a
     * forced setState.
     */
    protected boolean locked;

    protected SpriteClip sprite;


    @Override
    protected void die() {
        // Forced, so the death frame replaces any locked clip before the base sets dead.
        setState(6, true);
        super.die();
    }

    protected void setState(int s) {
        setState(s, false);
    }

    // a locked (non-looping) animation can only be replaced when forced
    protected void setState(int s, boolean force) {
        // Requesting the current state is a no-op, so per-frame idle or run requests do not
        // restart the loop.
        if (state == s) return;

        if (locked) {
            if (!force) return;
            locked = false;
        }

        // An unknown number restores os, leaving state and clip unchanged.
        int os = state;
        state = s;
        switch (state) {
            case 0:
                sprite.playFrames(idleFrames, true);
                break;
            case 1:
                sprite.playFrames(runFrames, true);
                break;
            case 2:
                // The airborne pose is one fixed frame.
                sprite.showFrame(21);
                break;
            case 3:
                sprite.playFrames(throwFrames, false);
                locked = true;
                break;
            case 4:
                sprite.playFrames(jumpFrames, false);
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
     * Seconds until the next steer check; it starts at 0, so the first comes on the first update.
     */
    private float scanTimer;
    /**
     * Seconds until the next range check that may start an attack; walking pins it at 0.25.
     */
    private float jumpTimer;
    private float throwTimer;
    /**
     * While positive, the run/air branch of update is skipped so knockback velocity survives.
     */
    private float actionDelay;
    /**
     * 1 when the hero was within 250 horizontally at the last check, otherwise 0.
     */
    private float playerNear;
    private Hero target;


    public DashEnemy() {
        // The first attack check comes 0.3 s after spawn; projectileOffset keeps the inherited 0
        // and projectileBounce true.
        jumpTimer = 0.3f;
        health = 15;
        damageMultiplier = 1;
        projectileDamage = 7;
        projectileSize = 1;
        projectileSpeed = 250;
        projectileLife = 30;
        projectileGravity = 0.3f;
        throwCooldown = 0.2f;
        playerDetectRange = 250;
        projectileWidth = 200;
        projectileSpread = 0;
        projectileStops = false;
        attackEffect = "eatk_wave1";
        attackCount = 1;

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy3"), 250, 250);
        setSize(70, 155);
        addChild(sprite);

        sprite.setFps(12);

        sprite.setListener(new DashEnemyCallback(this));
    }

    // turn toward the target when it is within sight and vertical range
    private void steerTowardTarget() {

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
     * Inclusive horizontal check: dx -250 is near and 251 is not; the result also updates
     * playerNear.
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
     * Only arms the timer; update starts the state-4 clip just before calling this.
     */
    public void startThrow() {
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
            actionDelay = 0.1f;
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
        // A dead enemy skips all AI but still gets the base update.
        if (!dead) {
            // The shot leaves from the current position and facing when the 0.2 s runs out.
            if (throwTimer > 0) {
                throwTimer -= deltaTime;
                if (throwTimer <= 0) {
                    SuperPlatformerGame.audio.playSound("enemy_attack");
                    world.fireEnemyShot(facingRight, getX(), getY(), attackEffect, projectileDamage, projectileSize,
                            projectileSpeed, projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth,
                            projectileSpread, attackCount,projectileOffset);
                }
            }

            if (scanTimer >= 0) {
                scanTimer -= deltaTime;
                if (scanTimer < 0) {
                    steerTowardTarget();
                    // The next steer check comes in 0 to under 1 s.
                    scanTimer = (float) (0 + Math.random() * 1);
                }
            }

            if (jumpTimer >= 0) {
                jumpTimer -= deltaTime;

                // jumpTimer is never below 0 on entry, so this runs every frame and keeps
                // playerNear current.
                checkPlayerInRange();

                // Example: the hero comes in range, walking stops holding the timer at 0.25, and
                // 0.25 s later the attack starts; the next check comes 0 to under 2 s on.
                if (jumpTimer < 0) {
                    if (checkPlayerInRange()) {
                        setState(4);
                        startThrow();
                    }
                    jumpTimer = (float) (0 + Math.random() * 2);
                }
            }

            // Near the hero only idle is requested, and it is ignored while a clip is locked.
            if (playerNear > 0) {
                setState(0);
            } else {
                if (actionDelay <= 0) {
                    if (!isInAir()) {
                        setState(1);
                        jumpTimer = 0.25f;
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

            // Decremented after the branch, so walking resumes once this reaches 0 or below.
            if (actionDelay > 0) actionDelay -= deltaTime;
        }
        super.update(deltaTime);
    }
}

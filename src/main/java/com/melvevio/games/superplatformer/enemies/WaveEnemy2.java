/*
 * Runs a stationary enemy that lunges with its attack. walkSpeed is 0, so the run branch of update
 * only holds it still on the ground, and scanTimer serves as both the range timer and the attack
 * timer. When that timer expires with the hero within 300 horizontally, it plays its state-4 clip
 * and arms a shot; 0.2 s later the shot fires and the enemy is sent off at 1500 along its facing.
 * It never steers toward the hero, so facing changes only through turnAround, faceTarget and
 * bullet hits. target and world must be set before update.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Entity;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class WaveEnemy2 extends EnemyBase {
    protected boolean facingRight;
    /**
     * With 0, the run branch sets horizontal velocity to 0, which stops a lunge once the enemy is
     * grounded and the hero is out of range.
     */
    protected float walkSpeed = 0;

    //sprite
    protected int state = -1;
    /**
     * Frame indices in play order, chosen by state number in setState.
     */
    protected int[] runFrames = {0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 4, 3, 2, 1};
    protected int[] throwFrames = {12, 12, 13, 13};
    protected int[] jumpFrames = {7, 8, 9, 10, 11};
    protected int[] hurtFrames = {12, 12, 13, 13};
    protected int[] idleFrames = {0, 1, 2, 3, 4, 5};
    protected int dieFrame = 6;
    /**
     * Set by states 3, 4 and 5; cleared by WaveEnemyCallback on clip completion or by a forced
     * setState.
     */
    protected boolean locked;

    protected SpriteClip sprite;


    @Override
    protected void die() {
        // Forced, so the death frame replaces any locked clip.
        setState(6, true);
        super.die();
    }

    protected void setState(int s) {
        setState(s, false);
    }

    // a locked (non-looping) animation can only be replaced when forced
    protected void setState(int s, boolean force) {
        // Repeating the current state is a no-op.
        if (state == s) return;

        if (locked) {
            if (!force) return;
            locked = false;
        }

        // An unknown number restores os and leaves the clip unchanged.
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
                sprite.showFrame(0);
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
     * A single timer both refreshes playerNear every frame and triggers attacks; it starts at 0.3
     * s.
     */
    private float scanTimer;
    private float throwTimer;
    private float actionDelay;
    /**
     * 1 when the hero was within 300 horizontally at the last check, otherwise 0.
     */
    private float playerNear;
    private Hero target;


    public WaveEnemy2() {
        scanTimer = 0.3f;
        health = 6;
        damageMultiplier = 1;
        projectileDamage = 6;
        projectileSize = 8;
        projectileSpeed = 800;
        projectileLife = 30;
        projectileGravity = 0.5f;
        // Example: an Enemy hit of 5 removes 2 and a Bullet hit of 4 removes 3, so two such
        // bullets take health from 6 to 0.
        armor = 3;
        shieldValue = 1;
        throwCooldown = 0.2f;
        playerDetectRange = 300;
        projectileWidth = 200;
        projectileSpread = 0;
        projectileStops = false;
        // attackCount and projectileOffset keep the inherited 1 and 0.
        attackEffect = "eatk_wave6";

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy5"), 250, 250);
        setSize(64, 130);
        addChild(sprite);
        sprite.setFps(12);
        sprite.setListener(new WaveEnemyCallback(this));
    }


    /**
     * Inclusive horizontal check: dx 300 is near and 301 is not; the result also updates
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
     * Only arms the timer; update starts the state-4 clip first.
     */
    public void startThrow() {
        throwTimer = throwCooldown;
    }

    public void setTarget(Hero hero) {
        target = hero;
    }

    @Override
    public void onHit(Hero hero, float damage) {
        // A survivor pauses 0.2 s, plays the locked state-3 clip and is pushed 800 away with
        // vertical velocity 250.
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
        // Enemy contact pauses it for 0.1 s and pushes it 200 away.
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
        // A surviving enemy now faces where the bullet came from, so its next lunge heads that
        // way; a killing bullet adds vertical velocity 200.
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
        // A dead enemy skips the AI, but the base update still runs.
        if (!dead) {
            if (throwTimer > 0) {
                throwTimer -= deltaTime;
                // The lunge velocity is set on the same frame as the shot, taken from the facing
                // at that moment.
                if (throwTimer <= 0) {
                    SuperPlatformerGame.audio.playSound("enemy_attack");
                    world.fireEnemyShot(facingRight, getX(), getY(), attackEffect, projectileDamage, projectileSize,
                            projectileSpeed, projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth,
                            projectileSpread, attackCount,projectileOffset);
                    // lunge forward with the attack
                    if (facingRight) {
                        setFacing(-1);
                        setVelocityX(1500);
                    } else {
                        setFacing(1);
                        setVelocityX(-1500);
                    }

                }
            }

            if (scanTimer >= 0) {
                scanTimer -= deltaTime;

                // scanTimer is never below 0 on entry, so playerNear is refreshed every frame.
                checkPlayerInRange();

                if (scanTimer <= 0) {
                    if (checkPlayerInRange()) {
                        setState(4);
                        startThrow();
                    }
                    // The next attack check comes in 0 to under 3 s.
                    scanTimer = (float) (0 + Math.random() * 3);
                }
            }

            // Near the hero only idle is requested, so lunge velocity is left to the physics.
            if (playerNear > 0) {
                setState(0);
            } else {
                if (actionDelay <= 0) {
                    if (!isInAir()) {
                        setState(1);
                        // Held at 0.2 while out of range on the ground, so the first attack check
                        // comes 0.2 s after the hero enters range.
                        scanTimer = 0.2f;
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

            // Decremented after the branch, so holding still resumes once this reaches 0 or below.
            if (actionDelay > 0) actionDelay -= deltaTime;
        }
        super.update(deltaTime);
    }
}

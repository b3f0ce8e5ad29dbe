/*
 * Runs one heavy ground enemy that patrols, switches to its idle animation while the hero is
 * within 700 units horizontally, and fires a fast two-projectile laser through the level's shot
 * spawner. update drives each frame in a fixed order: a pending shot delay, a random re-aim timer,
 * a random fire timer, then walking, idling or falling, then stun decay. Hit handlers add stun and
 * knockback. Every animation change goes through setAnimationForced, whose attacking lock
 * HeavyLaserEnemyListener clears when a one-shot animation ends. setTarget must run before the
 * first update, because that frame already reads the hero's position.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Ground enemy that walks back and forth and fires a fast laser shot
 * when the hero comes within detection range.
 */
public class HeavyLaserEnemy extends EnemyBase {
    protected AnimatedSprite sprite;
    protected boolean facingRight;
    /**
     * True while a one-shot alert, attack or hurt animation plays; animation requests that are not
     * forced are refused until the listener clears it.
     */
    protected boolean attacking;

    /**
     * Seconds of hit stun left; while positive, the walk step in update is skipped, so the
     * knockback velocity is not overwritten.
     */
    private float stunTimer;
    /**
     * 1 when the last range check found the hero within playerDetectRange, else 0; update uses it
     * to choose idle over walking.
     */
    private float targetVisible = 0;
    /**
     * Countdown from beginAttack to the moment the shot is spawned; the shot fires on the frame it
     * reaches zero or below.
     */
    private float attackDelay;

    protected int[] chaseFrames = new int[]{0,1,2,3,4,5,6};
    protected int[] attackFrames= new int[]{14,15,16,17,18,19,20};
    protected int[] alertFrames = new int[]{11,11,11,12,12};
    protected int[] hurtFrames = new int[]{11,11,12,12};
    /**
     * The idle cycle plays 7 to 10 and back, and repeated alert and hurt indices hold those frames
     * for several ticks.
     */
    protected int[] idleFrames = new int[]{7,8,9,10,9,8,7};
    protected int deathFrame = 13;

    protected float chaseSpeed = 100;
    private Hero target;
    /**
     * Seconds until the next fire decision; the timer is reset to 1 to 4 s after each decision, or
     * to 0.4 while walking.
     */
    private float fireCooldown = 0.3f;

    /**
     * Current animation state; it starts at -1, so the first request always plays. Values 0 to 6
     * are the cases in setAnimationForced.
     */
    protected int state = -1;
    /**
     * Seconds until the next re-aim; starting at 0 makes the first update re-aim at once.
     */
    private float turnTimer;


    public HeavyLaserEnemy() {
        // Heavy tuning: speed 2000, two projectiles, damage 8. throwCooldown is not set here, so
        // the shot delay uses the value held by EnemyBase.
        health = 8;
        damageMultiplier = 1;
        projectileDamage = 8;
        projectileSize = 5;
        projectileSpeed = 2000f;
        projectileLife = 50;
        projectileGravity = 10f;
        projectileBounce =false;
        playerDetectRange = 700f;
        projectileWidth = 100f;
        projectileSpread = 0;
        projectileStops = false;
        attackEffect = "eatk_lasor2";
        attackCount = 2;

        sprite = new AnimatedSprite(SuperPlatformerGame.atlas.findRegion("enemy1"),250,250);
        setBodySize(60, 170);
        setSprite(sprite);
        sprite.setFrameRate(12);

        // The listener's onComplete releases the attacking lock once alert, attack or hurt frames
        // finish.
        sprite.setListener(new HeavyLaserEnemyListener(this));

    }

    /**
     * Turns toward the hero only when hero y minus base y is below verticalRange (a hero lower
     * down always passes) and the hero is strictly within sightRange horizontally. An equal x or
     * an out-of-range hero leaves facing unchanged.
     */
    private void turnTowardsTarget() {
        if(target.getPosY() - getBaseY() < verticalRange ) {
            float distance = target.getPosX() - getPosX();
            if (target.getPosX() > getPosX() && distance < sightRange && distance > 0 ) {

                facingRight = true;
                setFacing(-1);

            } else if (target.getPosX() < getPosX() && distance > -sightRange && distance < 0) {

                facingRight = false;
                setFacing(1);

            }

        }

    }

    /**
     * Tests horizontal distance only, inclusive at both ends: with range 700, a hero 700 units
     * away counts and one 701 away does not. The result is also stored in targetVisible.
     */
    private boolean isTargetInSight() {
        float distance = target.getPosX() - getPosX();
        if(distance <= playerDetectRange && distance >= -playerDetectRange) {
            targetVisible = 1;
            return true;
        } else {
            targetVisible = 0;
            return false;
        }
    }

    /**
     * Starts the attack animation and arms attackDelay; update spawns the shot later. The delay is
     * armed even when the animation request is refused because another one-shot animation plays.
     */
    public void beginAttack() {
        setAnimation(4);
        attackDelay = throwCooldown;
    }

    @Override
    protected void die() {
        // Forced, so the death frame replaces any running alert, attack or hurt animation.
        setAnimationForced(6, true);
        super.die();
    }

    protected void setAnimation(int state) {
        setAnimationForced(state, false);
    }

    /**
     * Ignores a request for the current state, and a request without force while a one-shot
     * animation plays. An unknown value reaches default, which restores the previous state.
     */
    protected void setAnimationForced(int s, boolean forced) {
        if( state == s ) return;
        if(attacking) {
            if(forced){
                attacking = false;
            }else{
                return;
            }
        }

        int d = state;
        state = s;

        switch (s) {
            case 0: // idle
                sprite.playFrames(idleFrames, true);
                break;
            case 1: // chase
                sprite.playFrames(chaseFrames, true);
                break;
            case 2: // falling
                sprite.showFrame(18);
                break;
            case 3: // alert
                sprite.playFrames(alertFrames, false);
                attacking = true;
                break;
            case 4: // attack
                sprite.playFrames(attackFrames, false);
                attacking = true;
                break;
            case 5: // hurt
                sprite.playFrames(hurtFrames, false);
                attacking = true;
                break;
            case 6: // dead
                sprite.showFrame(deathFrame);
                break;

            default:
                state = d;
                break;
        }
    }

    @Override
    public void onHit(Enemy otherEnemy) {
        super.onHit(otherEnemy);
        if(health > 0) {
            stunTimer = 0.2f;
            setAnimation(3);
            if(otherEnemy.getPosX() < getPosX()) {
                setVelocityX(200);
            }else{
                setVelocityX(-200);
            }
        }else{
            die();
        }
    }

    @Override
    public void onHit(Bullet bullet) {
        super.onHit(bullet);
        if(health > 0) {
            stunTimer = 0.4f;
            setAnimation(5);
            if(bullet.getPosX() < getPosX()) {
                facingRight = false;
                setFacing(1);
                setVelocityX(400);
            }else{
                facingRight = true;
                setFacing(-1);
                setVelocityX(-400);
            }
        }else{
            setVelocityY(200);
            die();
        }
    }

    public void setTarget(Hero target) {
        this.target = target;
    }

    @Override
    public void onHit(Hero hero, float damage) {
        super.onHit(hero, damage);
        if(health > 0) {
            stunTimer = 0.2f;
            setAnimation(3);
            if(hero.getPosX() < getPosX()) {
                setVelocityX(800);
            }else{
                setVelocityX(-800);
            }
            setVelocityY(250);
        }else{
            die();
        }
    }

    /**
     * Stores the LevelScreen in world, which update calls fireEnemyShot on, so it must be set
     * before the first shot.
     */
    public void setAttackSpawner(LevelScreen spawner) {
        this.world = spawner;
    }


    @Override
    public void turnAround() {
        if(facingRight) {
            facingRight = false;
            setFacing(1);
        }else{
            facingRight = true;
            setFacing(-1);
        }
    }

    @Override
    public void faceTarget(Hero hero) {
        if(hero.getPosX() > getPosX()) {
            this.facingRight = true;
        }else{
            this.facingRight = false;
        }
    }

    @Override
    public void onBlocked(Body project) {
        turnAround();

    }

    @Override
    public void update(float delta) {
        if( !dead ) {
            if( attackDelay > 0 ) {
                attackDelay -= delta;
                // Fires on the frame the countdown crosses zero, from the current position and
                // facing, so a turn during the delay changes the shot's direction.
                if(attackDelay <= 0) {
                    world.fireEnemyShot(facingRight,getPosX(),getPosY(),attackEffect, projectileDamage, projectileSize, projectileSpeed, projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth, projectileSpread, attackCount, projectileOffset);
                }
            }

            if (turnTimer >= 0) {
                turnTimer -= delta;
                if (turnTimer < 0) {
                    turnTowardsTarget();
                    // Next re-aim in 0 to 1 s.
                    turnTimer = (float) (Math.random() * 1f);
                }
            }

            if (fireCooldown >= 0) {
                fireCooldown -= delta;
                // Refreshes targetVisible on every frame this timer runs, whether or not a fire
                // decision is due.
                isTargetInSight();

                if (fireCooldown < 0) {
                    if (isTargetInSight()) {
                        // The setAnimation call inside beginAttack then returns early, because the
                        // state is already 4.
                        setAnimation(4);
                        beginAttack();
                        // The sound plays when the attack is decided, before the delayed shot
                        // spawns.
                        SuperPlatformerGame.audio.playSound("eatk_lasor");
                    }
                    // Next decision 1 to 4 s away, whether or not the hero was in range.
                    fireCooldown = (float) (Math.random() * 3 + 1);
                }
            }

            if(targetVisible > 0) {
                setAnimation(0);
            }else {
                if(stunTimer <= 0) {
                    if (!isInAir()) {
                        setAnimation(1);
                        // Walking keeps resetting the fire timer, so it only runs down while the
                        // hero is in range: the first decision comes about 0.4 s after the hero
                        // enters range.
                        fireCooldown = 0.4f;
                        if (facingRight) {
                            setFacing(-1);
                            setVelocityX(chaseSpeed);
                        } else {
                            setFacing(1);
                            setVelocityX(-chaseSpeed);
                        }
                    } else {
                        // In the air only the still falling frame is set; horizontal velocity is
                        // left as it is.
                        setAnimation(2);
                    }
                }
            }

            if(stunTimer > 0) {
                stunTimer -= delta;
            }
        }

        // Called even when dead, so the base class keeps updating the body.
        super.update(delta);
    }


}

/*
 * Runs a ground enemy that walks, re-faces a visible hero at random intervals, and throws
 * knife-effect shots through the level screen when the hero is within its detect range. Each
 * update first counts down and fires any pending throw. It then re-checks facing on a random scan
 * timer and re-tests range on an action timer, which can start an attack. Finally it chooses
 * walking, falling or idling. Hits set knockback and a walking pause, or lead to die. setTarget
 * and setSpawner must be called before update.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteClip;
import com.melvevio.games.physics.Edge;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class KnifeEnemy extends EnemyBase {

    /**
     * true pairs with scaleX -1 and false with 1; faceTarget is the one place that changes only
     * the flag.
     */
    protected boolean facingRight;
    /**
     * Seconds of walking pause after a hit, reduced at the end of each update.
     */
    private float actionDelay;
    /**
     * Result of the last range check, 1 or 0, which picks idle or walk in update.
     */
    private float playerInRange;

    /**
     * Positive while a throw is pending; the shot fires on the frame it reaches zero.
     */
    private float waveDelay;
    private Hero target;
    /**
     * Starting at 0 means the first update already checks facing.
     */
    private float scanTimer;
    /**
     * Reset on every expiry, so attack decisions keep recurring.
     */
    private float actionTimer;

    /**
     * Set by the turn, attack and hurt clips; playAnimation then ignores requests that are not
     * forced.
     */
    protected boolean animationLocked;
    protected float chaseSpeed = 100;

    /**
     * -1 is no animation code, so the first request always plays.
     */
    protected int state = -1;
    protected int[] walkFrames;
    protected int[] attackFrames;
    protected int[] turnFrames;
    protected int[] hurtFrames;
    protected int[] idleFrames;
    protected int deathFrame;
    protected SpriteClip sprite;

    public KnifeEnemy() {
        walkFrames = new int[] {0, 1, 2, 3, 4, 5, 6};
        attackFrames = new int[] {21, 22, 23, 24};
        turnFrames = new int[] {11, 11, 11, 12, 12};
        hurtFrames = new int[] {11, 11, 12, 12};
        idleFrames = new int[] {7, 8, 9, 10, 9, 8, 7};
        deathFrame = 13;

        // The first attack decision comes 0.3 seconds after spawning.
        actionTimer = 0.3f;

        health = 10;
        damageMultiplier = 1;
        projectileDamage = 3;
        projectileSize = 5;
        projectileSpeed = 1200;
        projectileLife = 50;
        projectileGravity = 10;
        projectileBounce = true;
        projectileOffset = 0;
        playerDetectRange = 650;
        projectileWidth = 100;
        projectileSpread = 0;
        projectileStops = true;
        attackEffect = "eatk_knift";
        attackCount = 1;

        sprite = new SpriteClip(SuperPlatformerGame.atlas.findRegion("enemy2"),250,250);
        setSize(60,170);
        setGraphic(sprite);
        sprite.setFps(12);
        sprite.setListener(new KnifeAttackEndListener(this));
    }
    /**
     * Turns toward the target only when the target is vertically within verticalRange above this
     * enemy's top, measured one way, and strictly inside sightRange horizontally. A target at
     * exactly the same X changes nothing.
     */
    private void turnToTargetInRange() {
        if (target.getY() - getTop() < verticalRange) {
            float dis = target.getX() - getX();

            if (target.getX() > getX() && dis < sightRange && dis > 0) {
                facingRight = true;
                setScaleX(-1);
            } else if (target.getX() < getX() && dis > -sightRange && dis < 0) {
                facingRight = false;
                setScaleX(1);
            }
        }
    }
    /**
     * Horizontal distance only, inclusive at both ends: with 650, a target 650 to the right counts
     * and one 700 away does not. It sets playerInRange as it goes.
     */
    private boolean isPlayerInSight() {
        float dis = target.getX() - getX();
        boolean facing = false;
        if (dis <= playerDetectRange && dis >= -playerDetectRange) {
            playerInRange = 1;
            facing = true;
        } else {
            playerInRange = 0;
            facing = false;
        }
        return facing;
    }
    /**
     * Starts the attack clip and arms waveDelay from throwCooldown; update fires the shot later.
     */
    public void prepareAttack() {
        playAnimation(4);
        waveDelay = throwCooldown;

    }

    @Override
    protected void die() {
        // Forced past any lock so the death frame always shows.
        playAnimation(6, true);
        super.die();
    }
    protected void playAnimation(int s) {
        playAnimation(s, false);
    }

    /**
     * Codes 0 to 6 are idle, walk, air frame, turn, attack, hurt and death. Turn, attack and hurt
     * set the lock. A request equal to the current state returns early, so looping clips are not
     * restarted.
     */
    protected void playAnimation(int s, boolean force) {
        if (state != s) {
            // one-shot animations block other states until they finish or are forced
            if (animationLocked) {
                if (!force) return;
                else animationLocked = false;
            }

            int prevState = state;
            state = s;
            switch (state) {
                case 0:
                    sprite.playFrames(idleFrames, true);
                    break;
                case 1:
                    sprite.playFrames(walkFrames, true);

                    break;
                case 2:
                    sprite.showFrame(18);
                    break;
                case 3:
                    sprite.playFrames(turnFrames, false);
                    animationLocked = true;

                    break;
                case 4:
                    sprite.playFrames(attackFrames, false);
                    animationLocked = true;
                    break;
                case 5:
                    sprite.playFrames(hurtFrames, false);
                    animationLocked = true;
                    break;

                case 6:
                    sprite.showFrame(deathFrame);
                    break;

                // Unknown codes leave state as it was.
                default:
                    state = prevState;
                    break;
            }


        }
    }
    /**
     * After the base handler, a surviving enemy pauses 0.2 s, plays the turn clip and is pushed
     * 200 away from the other enemy; otherwise it dies.
     */
    @Override
    public void onHit(Enemy enemy) {
        super.onHit(enemy);

        if (health > 0) {
            actionDelay = 0.2f;
            playAnimation(3);

            if (enemy.getX() < getX()) {
                setVX(200);
            } else {
                setVX(-200);
            }
        } else {
            die();
        }
    }

    /**
     * Survivors face the bullet and slide 400 away from it with a 0.4 s pause; a fatal hit gives
     * an upward 200 before dying.
     */
    @Override
    public void onHit(Bullet bullet) {
        super.onHit(bullet);


        if (health > 0) {
            actionDelay = 0.4f;
            playAnimation(5);

            if (bullet.getX() < getX()) {
                facingRight= false;
                setScaleX(1);
                setVX(400);
            } else {
                facingRight= true;
                setScaleX(-1);
                setVX(-400);
            }
        } else {

            setVY(200);

            die();
        }
    }

    public void setTarget(Hero hero) {
        target = hero;
    }

    /**
     * A hero hit pushes the enemy 800 away and 250 up.
     */
    @Override
    public void onHit(Hero hero, float hitDirection) {
        super.onHit(hero, hitDirection);

        if (health > 0) {
            actionDelay = 0.2f;
            playAnimation(3);

            if (hero.getX() < getX()) {
                setVX(800);
            } else {
                setVX(-800);
            }

            setVY(250);

        } else {

            die();
        }
    }
    public void setSpawner(LevelScreen levelScreen) {
        world = levelScreen;
    }
    @Override
    public void turnAround() {
        if (facingRight) {
            facingRight = false;
            setScaleX(1);
        } else {
            facingRight = true;
            setScaleX(-1);
        }
    }

    /**
     * Only the flag is set, false when the X values are equal; scaleX follows on the next walk.
     */
    @Override
    public void faceTarget(Hero targetHero) {
        if (targetHero.getX() > getX()) {
            facingRight = true;
        } else {
            facingRight = false;
        }
    }

    @Override
    public void onEdgeReached(Edge edge) {
        turnAround();
    }


    @Override
    public void update(float delta) {
        if (!dead) {
            // Fires once per armed throw, on the frame waveDelay drops to zero or below.
            if (waveDelay > 0) {
                waveDelay -= delta;

                if (waveDelay <= 0) {
                    SuperPlatformerGame.audio.playSound("eatk_wave");
                    world.fireEnemyShot(facingRight, getX(), getY(), attackEffect,
                            projectileDamage, projectileSize, projectileSpeed,
                            projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth, projectileSpread, attackCount, projectileOffset);
                }
            }
            if (scanTimer >= 0) {
                scanTimer -= delta;

                if (scanTimer < 0) {

                    turnToTargetInRange();

                    scanTimer = (float) (Math.random() * 1);
                }
            }
            if (actionTimer >= 0) {
                actionTimer -= delta;
                // Keeps playerInRange fresh on every frame for the walk-or-idle choice.
                isPlayerInSight();
                if (actionTimer < 0) {
                    // A locked clip can block the attack animation, but the throw is still armed
                    // by prepareAttack.
                    if(isPlayerInSight()) {
                        playAnimation(4);
                        prepareAttack();
                    }
                    // The next attack decision comes in 1 to 2 seconds.
                    actionTimer = (float) (Math.random() * 1 + 1);

                }
            }

            // Walking happens only when out of range, grounded and past any hit pause; the air
            // frame shows while airborne. Each walking frame resets actionTimer to 0.4, so an
            // approaching hero is checked within 0.4 s.
            if (playerInRange <=0) {
                if (actionDelay <= 0) {

                    if (!isInAir()) {
                        playAnimation(1);
                        actionTimer = 0.4f;
                        if (facingRight) {
                            setScaleX(-1);
                            setVX(chaseSpeed);
                        } else {
                            setScaleX(1);
                            setVX(-chaseSpeed);
                        }

                    } else {

                        playAnimation(2);
                    }
                }

            } else {
                playAnimation(0);
            }
            // Reduced after the walk check, so walking resumes only on a frame after the pause
            // reaches zero or below.
            if (actionDelay > 0) {
                actionDelay -= delta;


            }
        }

        // The base update runs whether or not the enemy is dead.
        super.update(delta);
    }


}

/*
 * Holds the state and rules its enemy subclasses share: health, the armor and shield reductions
 * for each kind of hit, the projectile settings subclasses pass to the level when firing, and the
 * drop counts read by dropItems. Damage comes in through the onHit overloads, and health at 0 or
 * below calls die, which subclasses override to change animation before calling up. world must be
 * set through setLevel, or a subclass setter, before dropItems runs or a shot fires.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.physics.Entity;
import com.melvevio.games.superplatformer.StarPickup;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.Hero;
import com.melvevio.games.superplatformer.Bonus;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.BonusItem;
import com.melvevio.games.superplatformer.MeatPickup;
import com.melvevio.games.superplatformer.HealthEnergyPickup;

public abstract class EnemyBase extends Entity {
    /**
     * Horizontal and vertical limits subclasses use when deciding whether to turn toward the hero.
     */
    public float sightRange = 1200;
    public float verticalRange = 200;

    protected float health = 1;
    protected float damageMultiplier = 1;
    protected int points = 5;
    /**
     * Subclasses pass these unchanged into world.fireEnemyShot.
     */
    protected float projectileDamage = 1, projectileSize = 1, projectileSpeed = 100, projectileLife = 10, projectileGravity = 1;
    protected boolean projectileBounce = true;
    protected float projectileOffset = 0;
    /**
     * armor reduces damage from Enemy hits and shieldValue reduces damage from Bullet hits;
     * neither applies to Hero hits.
     */
    protected float armor = 1;
    protected float shieldValue = 0;
    protected float playerDetectRange = 200;
    protected boolean projectileStops = false;
    protected float throwCooldown = 0.5f;
    protected String attackEffect = "fireball";
    protected int attackCount = 1;
    protected float projectileWidth = 200, projectileSpread = 0;
    /**
     * dead stops the subclass AI; dropRequested matters only when every drop count is 0 or less.
     */
    protected boolean dead, dropRequested;
    protected LevelScreen world;
    protected int firstDropCount,secondDropCount,thirdDropCount,fourthDropCount,fifthDropCount;

    public EnemyBase() {
        restitution = 0;
        friction = 0.2f;
    }

    /**
     * Marks the enemy dead, turns off its collisions and queues an EntityAction; health is left as
     * it is.
     */
    protected void die() {
        dead = true;
        noCollision = true;
        addAction(new com.melvevio.EntityAction(1));
    }

    public void setLevel(LevelScreen level) {
        world = level;
    }

    public boolean isDead() {
        return dead;
    }

    public int getPoints() {
        return points;
    }

    /**
     * Returns damageMultiplier, which AxeEnemy2, DashEnemy and WaveEnemy2 all set to 1.
     */
    public float getEnergyReward() {
        return damageMultiplier;
    }

    public float getProjectileDamage() {
        return projectileDamage;
    }

    /**
     * Only records the request; dropItems creates the StarPickup, and only if no drop count is
     * positive.
     */
    public void requestDrop() {
        dropRequested = true;
    }

    // spawns at most one drop, checked in this order
    public void dropItems() {
        // Example: secondDropCount 2 with thirdDropCount 1 spawns only a BonusItem(2), because
        // second is checked before third.
        if(firstDropCount > 0) {
            // Any positive firstDropCount gives one Bonus; the count itself is not passed on.
            Bonus dropItem = new Bonus();
            // Each drop appears at the enemy's x and top edge with setActive(false) before it is
            // added to world.
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.launch();
            world.addEntity(dropItem);
        } else  if(secondDropCount > 0) {
            BonusItem dropItem = new BonusItem(secondDropCount);
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.launch();
            world.addEntity(dropItem);
        } else  if(fifthDropCount > 0) {
            MeatPickup dropItem = new MeatPickup(fifthDropCount);
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.slowDown();
            world.addEntity(dropItem);
        } else  if(thirdDropCount > 0) {
            // The third and fourth counts both make a HealthEnergyPickup; they differ only in the
            // second argument, 0 or 1.
            HealthEnergyPickup dropItem = new HealthEnergyPickup(thirdDropCount,0);
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.slowDown();
            world.addEntity(dropItem);
        } else if(fourthDropCount > 0) {
            HealthEnergyPickup dropItem = new HealthEnergyPickup(fourthDropCount,1);
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.slowDown();
            world.addEntity(dropItem);
        } else if(dropRequested) {
            StarPickup dropItem = new StarPickup();
            dropItem.setX(getX());
            dropItem.setY(getTop());
            dropItem.setActive(false);
            dropItem.setNormalSpeed();
            world.addEntity(dropItem);
        }
    }

    public void onHit(Enemy enemy) {
        // damage 5 against armor 3 removes 2, and a damage below armor removes no
        // health.
        health -= getDamageAfterArmor(enemy);
        if (health <= 0) die();
    }

    public void onHit(Bullet b) {
        // Bullet damage minus shieldValue; with the default shieldValue 0, a bullet's full damage
        // applies.
        health -= getDamageAfterArmor(b);

        if (health <= 0) die();
    }

    /**
     * Neither armor nor shieldValue is applied here.
     */
    public void onHit(Hero hero, float factor) {
        // Scales with the hit's factor: attackPower 2 at factor 3 removes 6.
        health -= (hero.getAttackPower() * factor);
        if (health <= 0) die();
    }

    public float getDamageAfterArmor(Enemy enemy) {
        return Math.max(0, enemy.getDamage() - armor);
    }

    public float getDamageAfterArmor(Bullet b) {
        return Math.max(0, b.getDamage() - shieldValue);
    }

    /**
     * Does nothing here; subclasses that track facing override it.
     */
    public void turnAround() {

    }

    /**
     * Counts are stored as given; 0 or less turns that drop off in dropItems.
     */
    public void setFirstDropCount(int firstDropCount) {
        this.firstDropCount = firstDropCount;
    }
    /**
     * Does nothing here; subclasses override it to set their facing flag.
     */
    public void faceTarget(Hero hero) {

    }

    public void setSecondDropCount(int secondDropCount) {
        this.secondDropCount = secondDropCount;
    }

    public void setThirdDropCount(int thirdDropCount) {
        this.thirdDropCount = thirdDropCount;
    }

    public void setFourthDropCount(int fourthDropCount) {
        this.fourthDropCount = fourthDropCount;
    }

    public void setFifthDropCount(int fifthDropCount) {
        this.fifthDropCount = fifthDropCount;
    }
}

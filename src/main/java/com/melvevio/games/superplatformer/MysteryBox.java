/*
 * Defines a fixed, gravity-free block that gives out its contents when hit. Each hit checks the
 * contents in a set order (coins, then bonus, health, energy, meat and star) and acts only on the
 * first one present. Coins come out one per hit with a brief hit image that update later restores.
 * Any other item is spawned once, launched upward, and leaves the box empty.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.physics.Entity;

public class MysteryBox extends Entity{

    private LevelScreen level;

    /**
     * Coins count separate releases. The other counts are passed to the single spawned item's
     * constructor rather than repeating spawns.
     */
    private int coins;
    private int bonusCount;
    private int healthPickups;
    private int energyPickups;
    private int meatCount;
    private boolean hasStar;

    private Image idleImage;
    private Image hitImage;
    private Image hitImage2;
    private Image emptyImage;
    /**
     * Set by deactivate. Once it is true, hit does nothing at all, not even the sound.
     */
    private boolean empty;
    /**
     * Seconds left to show the hit image. Only coin hits set it.
     */
    private float hitTimer;

    public MysteryBox(LevelScreen level, com.badlogic.gdx.math.Rectangle rect){

        this.level = level;

        // Only the rectangle's width and height are taken here.
        setSize(rect.width,rect.height);

        idleImage = new Image(SuperPlatformerGame.atlas.findRegion("mystery_box"));
        hitImage = new Image(SuperPlatformerGame.atlas.findRegion("mystery_box_hit"));
        hitImage2 = new Image(SuperPlatformerGame.atlas.findRegion("mystery_box_hit2"));
        emptyImage = new Image(SuperPlatformerGame.atlas.findRegion("mystery_box_inactive"));


        setImage(idleImage);
        noGravity = true;




    }

    private void deactivate(){
        setImage(emptyImage);
        empty = true;
    }

    public void hit(){
        // The coin sound plays on any hit while the box is not empty, even when every count is
        // zero and nothing is released.
        if ( !empty) {
            SuperPlatformerGame.audio.playSound("coin");

            if ( coins > 0){
                level.releaseCoinFromBlock(this);
                hitTimer = 0.1f;

                // odd coin counts show the second hit image
                if ( coins == 1 || coins == 3 || coins == 5 || coins == 7 || coins == 9)
                    setImage(hitImage2);
                else setImage(hitImage);

                // The decrement comes after the image is chosen. With 2 coins, the first hit shows
                // hitImage and leaves 1; the second hit releases the last coin and switches the
                // box to the empty image.
                coins--;
                if ( coins == 0)
                    deactivate();
            }

            else if ( bonusCount > 0){

                BonusItem bonus = new BonusItem(bonusCount);

                bonus.setX(getX());
                // Spawns above the box: half the item's height above the top plus a 20 gap. The
                // other items use a 50 gap.
                bonus.setY(getTop() + bonus.getHeight()/2 + 20);
                // Passing false turns gravity on for the item, so after the upward velocity of 250
                // it falls back down.
                bonus.setActive(false);

                level.addEntity(bonus);
                bonus.setVelocityY(250);

                deactivate();
            }

            else if ( healthPickups > 0){
                HealthEnergyPickup item = new HealthEnergyPickup(healthPickups,0);

                item.setX(getX());
                item.setY(getTop() + item.getHeight()/2 + 50);
                item.setActive(false);

                level.addEntity(item);
                item.setVelocityY(250);

                deactivate();
            }

            else if ( energyPickups > 0){
                HealthEnergyPickup item = new HealthEnergyPickup(energyPickups,1);

                item.setX(getX());
                item.setY(getTop() + item.getHeight()/2 + 50);
                item.setActive(false);

                level.addEntity(item);
                item.setVelocityY(250);

                deactivate();
            }

            else if ( meatCount > 0){
                MeatPickup item = new MeatPickup(meatCount);

                item.setX(getX());
                item.setY(getTop() + item.getHeight()/2 + 50);
                item.setActive(false);
                // Only meat lowers its restitution before the launch.
                item.slowDown();

                level.addEntity(item);
                item.setVelocityY(250);

                deactivate();
            }

            else if ( hasStar){
                StarPickup item = new StarPickup();

                item.setX(getX());
                item.setY(getTop() + item.getHeight()/2 + 50);
                item.setActive(false);

                level.addEntity(item);
                item.setVelocityY(250);

                deactivate();
            }
        }
    }

    public void setCoins(int value){
        coins = value;
    }

    public void enableStar(){
        hasStar = true;
    }

    public void setBonusCount(int value){
        bonusCount = value;
    }

    public void setHealthPickups(int value){
        healthPickups = value;
    }

    public void setEnergyPickups(int value){
        energyPickups = value;
    }

    public void setMeatCount(int value){
        meatCount = value;
    }



        @Override
    public void update(float time) {
        super.update(time);

        // Counts down only while positive. Once it reaches 0 or below, the box shows the idle
        // image, or the empty image if the last coin emptied it.
        if ( hitTimer > 0){
            hitTimer -= time;

            if (hitTimer <= 0){
                setImage(idleImage);
                if ( empty)
                    setImage(emptyImage);
            }
        }



    }
}

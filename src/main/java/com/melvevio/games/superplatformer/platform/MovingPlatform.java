/*
 * Platform entity that patrols between two tile columns and drags a rider along. update turns it
 * at the start or end column before the entity step, and carryPlayer sets the hero's horizontal
 * speed from the platform's.
 */
package com.melvevio.games.superplatformer.platform;

import com.melvevio.games.physics.Entity;
import com.melvevio.games.superplatformer.Hero;

public class MovingPlatform extends Entity {

    protected float speed;
    protected float startTile;
    protected float endTile;
    protected boolean movingRight;

    public void carryPlayer(Hero hero) {
        // The cast applies to speed alone, so this is integer division. For example, speed 250
        // gives 2, and moving right then sets 2 * 6 + 125 = 137.
        int vx = (int)speed/100;
        if (movingRight)
            hero.setVelocityX(vx*6 + speed/2f);
        else
            hero.setVelocityX(-speed / 2f - vx * 6);
    }


    @Override
    public void update(float dt) {
        // current tile column (64 px tiles); reverse direction at the bounds
        int tile = (int)getPositionX()/64;

        if (tile == startTile)
            movingRight = true;
        if (tile == endTile)
            movingRight = false;

        if (movingRight)
            setVelocityX(speed);
        else
            setVelocityX(-speed);

        super.update(dt);
    }
}

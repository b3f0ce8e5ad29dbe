/*
 * Clears hero.animLocked when an animation finishes, which lets unforced changeState calls
 * through; loadSprite attaches it to each new sprite.
 */
package com.melvevio.games.superplatformer;

import com.melvevio.games.AnimationListener;

class Hero2AnimDoneListener implements AnimationListener
{
    final Hero hero;

    Hero2AnimDoneListener(Hero hero)
    {
        this.hero = hero;
    }

    @Override
    public void onFrame(int frameIndex)
    {

    }

    @Override
    public void onAnimationDone()
    {
        hero.animLocked = false;
    }
}

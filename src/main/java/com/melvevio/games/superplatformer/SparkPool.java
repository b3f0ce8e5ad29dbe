package com.melvevio.games.superplatformer;

import com.badlogic.gdx.utils.Pool;

/**
 * Pool that creates {@link Item} instances for a {@link LevelScreen}.
 */
class SparkPool extends Pool
{
    final LevelScreen owner;

    SparkPool(LevelScreen owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Always builds a new Item; this method never hands back an existing one.
     */
    protected Item newItem()
    {
        return new Item();
    }

    @Override
    protected Object newObject()
    {
        return newItem();
    }
}

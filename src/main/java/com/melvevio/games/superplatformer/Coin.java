package com.melvevio.games.superplatformer;

/**
 * The explosion of an enemy shot, played once as Pickup plays its flash. setType picks the look
 * (the shot's effect type: 2 is the large one, any other value the normal one).
 */
public class Coin extends Pickup {

    public Coin() {
        super("shot_explode", 80, "shot_explode2", 150, 20, new int[]{0, 1, 2, 3, 4, 5});
    }

    public void setType(int type) {
        big = type == 2;
    }
}

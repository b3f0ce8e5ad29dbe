package com.melvevio.games.superplatformer;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.physics.Entity;

/**
 * A breakable brick: a static solid the size of its map rectangle. A head-bump from the hero
 * breaks it into sparks (LevelScreen.showHitSparks).
 */
public class SparkBurst extends Entity{

    public SparkBurst(Rectangle rect){
        noGravity = true;
        setSize(rect.width, rect.height);

        Image image = new Image(SuperPlatformerGame.atlas.findRegion("brick"));
        image.setSize(rect.width, rect.height);
        setImage(image);
    }
}

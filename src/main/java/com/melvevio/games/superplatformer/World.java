package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * A plain layer over the whole HUD, tinted by its colour (a fade or flash when its alpha is
 * raised). It never takes touches.
 */
public class World extends Image {

    public void setup() {
        setDrawable(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("white")));
        setTouchable(Touchable.disabled);
    }

    /**
     * Covers the stage it is added to.
     */
    @Override
    protected void setStage(Stage stage) {
        super.setStage(stage);
        if (stage != null) {
            setSize(stage.getWidth(), stage.getHeight());
        }
    }
}

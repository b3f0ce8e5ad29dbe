/*
 * Wraps the single full health-bar image from the atlas in a Group so it can be positioned and
 * added like the other HUD pieces.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class HealthBarFrame extends Group
{

    private Image fullImage;

    public HealthBarFrame() {

        fullImage = new Image(SuperPlatformerGame.atlas.findRegion("health_bar_full"));
        addActor(fullImage);

    }
}

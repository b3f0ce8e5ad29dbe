/*
 * Draws a shorter bar with the same track art and horizontal offsets as HealthBar and a fill that
 * setPercent scales against a maximum of 168. A throwaway HealthBar supplies the height and top
 * edge the layout is measured from.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SpecialBar extends Group
{
    private Image trackImage;
    private Image fillImage;
    private float maxWidth = 168;

    public SpecialBar() {

        // only used to align with the health bar's layout
        HealthBar healthBar = new HealthBar();

        NinePatch tPatch = new NinePatch(SuperPlatformerGame.atlas.findRegion("health_bar_track"),6,6,6,6);
        trackImage =new Image(tPatch);
        trackImage.setWidth(maxWidth + 8);
        trackImage.setX(132);
        addActor(trackImage);
        // At 52 below that top, this track lies 21 units lower than HealthBar places its own track
        // (31 below), when both groups share an origin.
        trackImage.setY(healthBar.getTop()-52);



        NinePatch pPatch = new NinePatch(SuperPlatformerGame.atlas.findRegion("health_bar_sp"),1,1,6,6);
        fillImage =new Image(pPatch);
        addActor(fillImage);
        fillImage.setX(trackImage.getX()+4);
        fillImage.setY(trackImage.getY()+2.5f);

        // Height is copied from the HealthBar so both groups report the same height.
        setSize(trackImage.getRight(),healthBar.getHeight() );
    }

    public void setPercent(float ratio){

        // For example ratio 0.25 gives 42; any ratio under about 0.012 makes the width less than 2
        // and hides the fill.
        float w = maxWidth * ratio;

        if(w < 2){
            fillImage.setVisible(false);
        }else{
            fillImage.setVisible(true);
        }

        fillImage.setWidth(w);

    }

}

/*
 * Draws a health bar as a face image plus a nine-patch track and a fill that setPercent stretches
 * to a share of maxWidth. The track is 8 wider than maxWidth and the fill starts 4 inside it, so a
 * full fill leaves 4 units at each end.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class HealthBar extends Group
{
    private Image faceImage;
    private Image trackImage;
    private Image hpImage;

    /**
     * Fill width at ratio 1.
     */
    private float maxWidth = 265;

    public HealthBar() {


        faceImage = new Image(SuperPlatformerGame.atlas.findRegion("health_bar_face"));
        addActor(faceImage);

        // The 6-unit borders keep the track's corners unstretched while setWidth widens it.
        NinePatch tPatch = new NinePatch(SuperPlatformerGame.atlas.findRegion("health_bar_track"),6,6,6,6);
        trackImage =new Image(tPatch);
        trackImage.setWidth(maxWidth + 8);
        trackImage.setX(132);
        addActor(trackImage);
        // Placed relative to the face's top, so the face image's height decides where the track
        // sits.
        trackImage.setY(faceImage.getTop()-31);



        NinePatch pPatch = new NinePatch(SuperPlatformerGame.atlas.findRegion("health_bar_hp"),1,1,6,6);
        hpImage =new Image(pPatch);
        addActor(hpImage);
        hpImage.setX(trackImage.getX()+4);
        hpImage.setY(trackImage.getY()+2.5f);

        // Group width ends at the track's right edge and height matches the face.
        setSize(trackImage.getRight(),faceImage.getHeight() );

    }

    public void setPercent(float ratio){

        // For example ratio 0.5 gives 132.5, and ratio 0.005 gives 1.325, which is under 2 and
        // hides the fill.
        float w = maxWidth * ratio;

        // hide the fill when it is too narrow to draw
        if(w < 2){
            hpImage.setVisible(false);
        }else{
            hpImage.setVisible(true);
        }

        hpImage.setWidth(w);

    }

}

/*
 * Shows a whole-number distance followed by "m" on a background image, and sizes the group to that
 * image.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class DistanceCounter extends Group
{
    private Label distanceLabel;


    public DistanceCounter() {
        Image bg = new Image(SuperPlatformerGame.atlas.findRegion("score_bg"));
        addActor(bg);

        final LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = SuperPlatformerGame.font;
        labelStyle.fontColor = new Color(-142802689);

        distanceLabel = new Label("", labelStyle);
        distanceLabel.setFontScale(0.9f);
        // Fixed width and x keep the text inside the background whatever the number's length.
        distanceLabel.setWidth(150);
        distanceLabel.setX(30);
        // Centres the label on the background using its height while the text is still empty.
        distanceLabel.setY(bg.getHeight() / 2 - distanceLabel.getHeight() / 2);

        // Fills in "0m" before the label is shown; for example setDistance(42) shows "42m".
        setDistance(0);
        addActor(distanceLabel);

        // The group takes the background's size, so the label never changes the group bounds.
        setSize(bg.getWidth(), bg.getHeight());
    }

    public void setDistance(int score){

        distanceLabel.setText(score+"m");

    }
}

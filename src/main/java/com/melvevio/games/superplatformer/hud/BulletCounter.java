/*
 * Builds a HUD group with a bullet icon and, to its right, a number that setAmount replaces with
 * the given count.
 */
package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.graphics.Color;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class BulletCounter extends Group {

    private Label counterLabel;


    public BulletCounter(){

        Image bg = new Image(SuperPlatformerGame.atlas.findRegion("bullet_icon"));
        addActor(bg);

        final LabelStyle style = new LabelStyle();
        style.font = SuperPlatformerGame.font;
        style.fontColor = new Color(-367853313);

        // The label starts as three digits, and at x 0 its right edge equals that text's width, so
        // the group gets that width plus 40 before the text is reset to 0.
        counterLabel = new Label("555", style);
        setSize(counterLabel.getRight()+40, 40);

        bg.setY((getHeight() - bg.getHeight()) / 2);

        addActor(counterLabel);

        counterLabel.setX(70);
        // Centres the label vertically in the fixed 40-unit group height, as the icon is centred
        // above.
        counterLabel.setY((getHeight() - counterLabel.getHeight()) / 2);
        counterLabel.setText("0");



    }


    public void setAmount(int amount){
        counterLabel.setText(String.valueOf(amount));

    }

}

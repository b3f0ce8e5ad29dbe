/*
 * Builds a 200 by 280 card from a frame image, a title, a centred icon, a button image and two
 * labels showing the upgrade level and its price. The constructor reads the level before creating
 * levelLabel, then calls refresh to fill the cost label, which starts as "0".
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;

/**
 * Upgrade card whose level is rolled through settings.getUpgradeLevel, with type passed as the argument.
 * refresh rolls the level again and updates both labels.
 */
public class UpgradeCard extends Group {
    public int level;

    private int type;
    public String title;
    public String iconName;
    private Label levelLabel;
    private Label costLabel;

    public UpgradeCard(int type, String title, String iconName)
    {
        this.type = type;

        this.title = title;
        this.iconName = iconName;

        rollLevel(type);

        // Must come before the icon is placed, because the icon is centred on this group's size.
        setSize(200,280);

        Group card = new Group();
        card.addActor(new Image(SuperPlatformerGame.atlas.findRegion("upgrade-frame")));
        card.setSize(200, 280);

        LabelStyle style = new LabelStyle();
        style.font = SuperPlatformerGame.font;
        style.fontColor = new Color(0xffffffff);
        Label titleLabel = new Label(title, style);
        titleLabel.setPosition(18,card.getHeight()-75);
        titleLabel.setFontScale(0.65f);

        card.addActor(titleLabel);

        Image img = new Image(SuperPlatformerGame.atlas.findRegion(iconName));
        img.setPosition(getWidth()/2 - img.getWidth()/2,getHeight()/2 - img.getHeight()/2 + 0);
        card.addActor(img);

        Image button = new Image(SuperPlatformerGame.atlas.findRegion("upgrade-btn"));
        // card sits at y 0, so the button's centre is 10 above the card's bottom edge and its
        // lower half hangs below it.
        button.setPosition(card.getWidth()/2 - button.getWidth()/2,card.getY() - button.getHeight()/2+10);
        card.addActor(button);

        LabelStyle style2 = new LabelStyle();
        style2.font = SuperPlatformerGame.font;
        style2.fontColor = new Color(0xffffffff);
        levelLabel = new Label("Lv."+level,style2);
        levelLabel.setPosition(25, button.getTop());
        levelLabel.setFontScale(0.75f);
        card.addActor(levelLabel);

        LabelStyle style3 = new LabelStyle();
        style3.font = SuperPlatformerGame.font;
        style3.fontColor = new Color(0xba0000ff);
        costLabel = new Label("0",style3);
        float textX = button.getX() + 70;
        // Centres the cost label vertically on the button, 4 higher, and 70 to the right of the
        // button's left edge.
        float textY = button.getY()+button.getHeight()/2 - costLabel.getHeight()/2+4;
        costLabel.setPosition(textX, textY);
        costLabel.setFontScale(0.75f);

        card.addActor(costLabel);

        addActor(card);

        refresh();
    }

    public void refresh()
    {
        rollLevel(type);
        levelLabel.setText("Lv."+level);

        // Types 4 and 6 cost 1000 per level, the others 500. Type 4 at level 3 shows 3000, type 1
        // at level 3 shows 1500, and level 0 shows 0.
        int baseCost = type==4||type==6?1000: 500;
        costLabel.setText(""+baseCost*level);
    }

    /**
     * The argument goes straight to getUpgradeLevel; both callers pass type.
     */
    public void rollLevel(int max)
    {
        level = SuperPlatformerGame.settings.getUpgradeLevel(max);
    }

}

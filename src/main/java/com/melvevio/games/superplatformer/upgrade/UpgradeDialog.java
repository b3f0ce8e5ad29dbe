/*
 * Builds a scene2d popup that offers one upgrade, picked by type, and handles buying it. The
 * constructor first loads the name, icon, levels and price from the game settings, then lays out
 * the panel with a cancel button and a confirm button. The confirm button is active, with
 * UpgradeConfirmListener, only when money covers the price. Confirming calls purchase, which
 * deducts money, stores the new level and overlays a smaller result panel. That panel's OK button
 * clears the canUpgrade lock. Cancel, OK and a refused purchase all fire MessageEvent code 1 from
 * the dialog.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.melvevio.MessageEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class UpgradeDialog extends Group {
    private int currentLevel;
    private int nextLevel;
    private int cost;
    private String iconName;
    private String upgradeName;
    private int upgradeType;
    /**
     * Lock against buying twice: purchase clears it after a success, and only UpgradeOkListener
     * sets it back.
     */
    boolean canUpgrade = true;


    public UpgradeDialog(int upgradeType) {
        this.upgradeType = upgradeType;

        // Must run before any layout, because the icon lookup, the title and the cost label all
        // read the fields it sets.
        loadUpgrade(upgradeType);

        NinePatch background = new NinePatch(SuperPlatformerGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60);

        Image panelBg = new Image(background);
        panelBg.setSize(600, 390);
        this.setSize(panelBg.getWidth(), panelBg.getHeight());
        // The group is sized to the panel, so this works out to 390/2 - 390/2 - 10 = -10, shifting
        // the background 10 px down. Buttons placed at its Y minus 20 then sit at -30, below its
        // lower edge.
        panelBg.setY(getHeight() / 2 - panelBg.getHeight() / 2 - 10);
        addActor(panelBg);

        Group panel = new Group();

        Image icon = new Image(SuperPlatformerGame.atlas.findRegion(iconName));
        icon.setPosition(panelBg.getWidth() / 2 - icon.getWidth() / 2, 140);
        panel.addActor(icon);

        Image upgradeIcon = new Image(SuperPlatformerGame.atlas.findRegion("upgrade-icon"));
        upgradeIcon.setPosition(icon.getX() - 10, icon.getY() + 50);
        panel.addActor(upgradeIcon);

        Image moneyBg = new Image(SuperPlatformerGame.atlas.findRegion("money_bg"));
        moneyBg.setPosition(panelBg.getWidth() / 2 - moneyBg.getWidth() / 2, 80);
        panel.addActor(moneyBg);

        // Affordability is checked only once, here. The disabled image gets no listener, so it
        // ignores clicks, and a later change in money does not swap the buttons.
        if (canAfford()) {
            Image button = new Image(SuperPlatformerGame.atlas.findRegion("upgrade-confirm-btn"));
            button.setPosition(panelBg.getWidth() / 2 - button.getWidth() - 10, panelBg.getY() - 20);
            panel.addActor(button);

            button.addListener(new UpgradeConfirmListener(this));
        } else {
            Image button = new Image(SuperPlatformerGame.atlas.findRegion("upgrade-disble-btn"));
            button.setPosition(panelBg.getWidth() / 2 - button.getWidth() - 10, panelBg.getY() - 20);
            panel.addActor(button);
        }

        Image cancelButton = new Image(SuperPlatformerGame.atlas.findRegion("cancel_btn"));
        cancelButton.setPosition(panelBg.getWidth() / 2 + 10, panelBg.getY() - 20);
        panel.addActor(cancelButton);
        cancelButton.addListener(new UpgradeCancelListener(this));

        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = SuperPlatformerGame.font;
        titleStyle.fontColor = new Color(0xf77d00ff);

        Label txtTitle = new Label("Upgrade " + upgradeName + " Lv." + nextLevel, titleStyle);
        // Left inset is 40 from the background. Its top is at -10 + 390 = 380, so the label's top
        // edge lands 40 px below that.
        txtTitle.setPosition(panelBg.getX() + 40, panelBg.getTop() - txtTitle.getHeight() - 40);
        txtTitle.setFontScale(0.85f);

        panel.addActor(txtTitle);

        LabelStyle costStyle = new LabelStyle();
        costStyle.font = SuperPlatformerGame.font;
        costStyle.fontColor = new Color(0x66ffff);

        Label txtCost = new Label(cost + "", costStyle);
        // Starts 60 px right of the money background's left edge and is centred vertically on it.
        txtCost.setPosition(panelBg.getWidth() / 2 - moneyBg.getWidth() / 2 + 60, moneyBg.getY(Align.center) - txtCost.getHeight() / 2);
        txtCost.setFontScale(0.75f);
        panel.addActor(txtCost);


        addActor(panel);

    }

    void purchase() {
        // Money is checked again at click time rather than relying on the constructor's check.
        // Once canUpgrade is false after a success, a second click falls to the else branch and
        // only fires the message event.
        if (SuperPlatformerGame.settings.getMoney() >= cost && canUpgrade) {
            SuperPlatformerGame.settings.setMoney(SuperPlatformerGame.settings.getMoney() - cost);
            // Saves nextLevel under the upgrade type as the new stored value.
            SuperPlatformerGame.settings.setItemCount(upgradeType,nextLevel);
            canUpgrade = false;


            showUpgradedPanel();
        } else {
            fire(new MessageEvent(1));

        }
    }

    /**
     * Adds the result panel on top of the existing children instead of replacing them. Its OK
     * button is the only place canUpgrade is restored.
     */
    private void showUpgradedPanel() {
        Group panel = new Group();

        NinePatch background = new NinePatch(SuperPlatformerGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60);

        Image panelBg = new Image(background);
        panelBg.setSize(300, 300);
        panel.addActor(panelBg);


        Image icon = new Image(SuperPlatformerGame.atlas.findRegion(iconName));
        icon.setPosition(panelBg.getX(Align.center) - icon.getWidth() / 2, panelBg.getY(Align.center) - icon.getHeight() / 2 + 30);
        panel.addActor(icon);

        LabelStyle levelStyle = new LabelStyle();
        levelStyle.font = SuperPlatformerGame.font;
        levelStyle.fontColor = new Color(0x34f44ff);

        Label txtLevel = new Label("Lv." + nextLevel, levelStyle);
        txtLevel.setPosition(panelBg.getX(Align.center) - txtLevel.getWidth() / 2, icon.getY() - txtLevel.getHeight() / 2 - 10);
        txtLevel.setFontScale(0.85f);
        panel.addActor(txtLevel);

        ImageButton okButton = new ImageButton(
                new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("ok_btn")),
                new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("ok_btn_down"))
        );

        okButton.setPosition(panelBg.getX(Align.center) - okButton.getWidth() / 2, panelBg.getY() - 30);
        panel.addActor(okButton);
        okButton.addListener(new UpgradeOkListener(this));


        // Centres the 300 x 300 result panel in the 600 x 390 dialog, placing it at (150, 45).
        panel.setPosition(getWidth() / 2 - panelBg.getWidth() / 2, getHeight() / 2 - panelBg.getHeight() / 2);
        addActor(panel);


    }

    private boolean canAfford() {
        return SuperPlatformerGame.settings.getMoney() >= cost;
    }

    // Upgrade types 1..6: health, attack, range, energy, item bonus, unti time
    private void loadUpgrade(int type) {
        // Price scales with the saved level. At level 2, Health costs 2 * 500 = 1000 for Lv.3, and
        // Energy Chart costs 2 * 1000 = 2000. A level of 0 makes the upgrade free, and a type
        // outside 1..6 leaves the strings null and cost at 0.
        if (type == 1) {
            iconName = "upgrade-health";
            upgradeName = "Health";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 500;
            iconName = "upgrade-health";
        } else if (type == 2) {
            iconName = "upgrade-attack";
            upgradeName = "Damage";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 500;

        } else if (type == 3) {
            iconName = "upgrade-range";
            upgradeName = "Wave Atk";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 500;

        } else if (type == 4) {
            iconName = "upgrade-energy";
            upgradeName = "Energy Chart";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 1000;
        } else if (type == 5) {
            iconName = "upgrade-item";
            upgradeName = "Item Bonus";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 500;
        } else if (type == 6) {
            iconName = "upgrade-unti";
            upgradeName = "Unti Time";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            cost = currentLevel * 1000;
        }
    }
}

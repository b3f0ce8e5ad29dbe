package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.MessageEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Dialog that offers the next level of one upgrade type, takes its cost from settings money, then
 * shows a confirmation panel. The layout is built once, in the constructor.
 */
public class UpgradeDialog extends Group {
    private int currentLevel;
    private int nextLevel;
    private int cost;
    private String iconName;
    private String upgradeName;
    private int upgradeType;
    boolean canUpgrade = true;


    public UpgradeDialog(int upgradeType) {
        this.upgradeType = upgradeType;

        // Must run first, because the icon, title, level and cost below all read the fields it
        // sets. A type outside 1 to 6 leaves the names null and cost and nextLevel at 0.
        loadUpgrade(upgradeType);

        NinePatch background = new NinePatch(SuperPlatformerGame.atlas.a("dialog_bg"), 60, 60, 60, 60);

        Image panelBg = new Image(background);
        panelBg.c(600, 390);
        this.c(panelBg.o(), panelBg.p());
        panelBg.c(p() / 2 - panelBg.p() / 2 - 10);
        b(panelBg);

        Group panel = new Group();

        Image icon = new Image(SuperPlatformerGame.atlas.a(iconName));
        icon.a(panelBg.o() / 2 - icon.o() / 2, 140);
        panel.b(icon);

        Image upgradeIcon = new Image(SuperPlatformerGame.atlas.a("upgrade-icon"));
        upgradeIcon.a(icon.k() - 10, icon.l() + 50);
        panel.b(upgradeIcon);

        Image moneyBg = new Image(SuperPlatformerGame.atlas.a("money_bg"));
        moneyBg.a(panelBg.o() / 2 - moneyBg.o() / 2, 80);
        panel.b(moneyBg);

        // Decided once, at construction. The disabled button gets no listener, so only a dialog
        // that was affordable when built can call purchase.
        if (canAfford()) {
            Image button = new Image(SuperPlatformerGame.atlas.a("upgrade-confirm-btn"));
            button.a(panelBg.o() / 2 - button.o() - 10, panelBg.l() - 20);
            panel.b(button);

            button.a(new UpgradeConfirmListener(this));
        } else {
            Image button = new Image(SuperPlatformerGame.atlas.a("upgrade-disble-btn"));
            button.a(panelBg.o() / 2 - button.o() - 10, panelBg.l() - 20);
            panel.b(button);
        }

        Image cancelButton = new Image(SuperPlatformerGame.atlas.a("cancel_btn"));
        cancelButton.a(panelBg.o() / 2 + 10, panelBg.l() - 20);
        panel.b(cancelButton);
        cancelButton.a(new UpgradeCancelListener(this));

        LabelStyle titleStyle = new LabelStyle();
        titleStyle.font = SuperPlatformerGame.font;
        titleStyle.fontColor = new Color(0xf77d00ff);

        Label txtTitle = new Label("Upgrade " + upgradeName + " Lv." + nextLevel, titleStyle);
        txtTitle.a(panelBg.k() + 40, panelBg.q() - txtTitle.p() - 40);
        txtTitle.i(0.85f);

        panel.b(txtTitle);

        LabelStyle costStyle = new LabelStyle();
        costStyle.font = SuperPlatformerGame.font;
        costStyle.fontColor = new Color(0x66ffff);

        Label txtCost = new Label(cost + "", costStyle);
        txtCost.a(panelBg.o() / 2 - moneyBg.o() / 2 + 60, moneyBg.n() - txtCost.p() / 2);
        txtCost.i(0.75f);
        panel.b(txtCost);


        b(panel);

    }

    void purchase() {
        // Money is read again here because it may have changed since the button was chosen.
        // canUpgrade blocks a second charge until the OK button sets it back.
        if (SuperPlatformerGame.settings.getMoney() >= cost && canUpgrade) {
            // Money is deducted before the new level is stored, and both go through settings.
            SuperPlatformerGame.settings.setMoney(SuperPlatformerGame.settings.getMoney() - cost);
            SuperPlatformerGame.settings.setUpgradeLevel(upgradeType,nextLevel);
            canUpgrade = false;


            showUpgradedPanel();
        } else {
            // Failure fires the same MessageEvent(1) as the cancel button.
            a(new MessageEvent(1));

        }
    }

    /**
     * Adds a second 300 by 300 panel showing the new level; the purchase panel stays beneath it.
     */
    private void showUpgradedPanel() {
        Group panel = new Group();

        NinePatch background = new NinePatch(SuperPlatformerGame.atlas.a("dialog_bg"), 60, 60, 60, 60);

        Image panelBg = new Image(background);
        panelBg.c(300, 300);
        panel.b(panelBg);


        Image icon = new Image(SuperPlatformerGame.atlas.a(iconName));
        icon.a(panelBg.m() - icon.o() / 2, panelBg.n() - icon.p() / 2 + 30);
        panel.b(icon);

        LabelStyle levelStyle = new LabelStyle();
        levelStyle.font = SuperPlatformerGame.font;
        levelStyle.fontColor = new Color(0x34f44ff);

        Label txtLevel = new Label("Lv." + nextLevel, levelStyle);
        txtLevel.a(panelBg.m() - txtLevel.o() / 2, icon.l() - txtLevel.p() / 2 - 10);
        txtLevel.i(0.85f);
        panel.b(txtLevel);

        g okButton = new g(
                new TextureRegionDrawable(SuperPlatformerGame.atlas.a("ok_btn")),
                new TextureRegionDrawable(SuperPlatformerGame.atlas.a("ok_btn_down"))
        );

        okButton.a(panelBg.m() - okButton.o() / 2, panelBg.l() - 30);
        panel.b(okButton);
        okButton.a(new UpgradeOkListener(this));


        panel.a(o() / 2 - panelBg.o() / 2, p() / 2 - panelBg.p() / 2);
        b(panel);


    }

    /**
     * Only used to choose the button; purchase repeats the check itself.
     */
    private boolean canAfford() {
        return SuperPlatformerGame.settings.getMoney() >= cost;
    }

    // Upgrade types 1..6: health, attack, range, energy, item bonus, unti time
    private void loadUpgrade(int type) {
        if (type == 1) {
            iconName = "upgrade-health";
            upgradeName = "Health";
            currentLevel = SuperPlatformerGame.settings.getUpgradeLevel(type);
            nextLevel = currentLevel + 1;
            // Cost grows linearly with the current level: level 3 costs 1500 to reach level 4.
            // Level 0 makes the next upgrade free.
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
            // Energy and Unti Time cost 1000 per level, so going from level 3 to 4 costs 3000.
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

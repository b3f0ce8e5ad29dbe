package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.MessageListener;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.UpgradeCard;

/**
 * Upgrade shop with six UpgradeCards in two rows of three, paged by the previous and next buttons.
 * Clicking a card opens an UpgradeDialog for that card's id.
 */
public class UpgradeScreen extends StageScreen {

    /**
     * Holds the id, 1 to 6, of the last clicked card. It matches the card's first UpgradeCard
     * argument and is read by showUpgradeDialog.
     */
    public int selectedTab;
    private UpgradeCard attackButton, healthButton, energyButton, itemButton, rangeButton, timeButton;
    private MessageListener dialogListener = new UpgradeDialogListener(this);
    private UpgradeDialog upgradeDialog;
    private i moneyLabel;
    g previousButton,nextButton;
    /**
     * The page listeners flip both rows and both arrows together. Their four calls must stay
     * paired.
     */
    e upgradeRowOne,upgradeRowTwo;

    public UpgradeScreen() {

        h map = new h(SuperPlatformerGame.atlas.a("map_bg"), 2, 2, 2, 2);
        f image;
        image = new f(map);
        fillScreen(image, true, false);
        addChild(image);

        e dialogGroup = new e();

        h dialogBgPatch = new h(SuperPlatformerGame.atlas.a("dialog_bg"), 60, 60, 60, 60);
        f dialogBg = new f(dialogBgPatch);
        dialogBg.c(750,390);
        dialogGroup.c(dialogBg.o(), dialogBg.p());
        centerActorX(dialogGroup);

        dialogGroup.c(110);
        dialogGroup.b(dialogBg);
        addChild(dialogGroup);


        image = new f(SuperPlatformerGame.atlas.a("money_bg"));
        image.a(20, 32);
        addChild(image);

        com.badlogic.gdx.f.a.b.j style = new com.badlogic.gdx.f.a.b.j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(0x0066FFFF);
        // Kept as a field so refreshButtons can rewrite it after a dialog closes.
        moneyLabel = new i(SuperPlatformerGame.settings.getMoney() + "", style);
        addChild(moneyLabel);
        moneyLabel.a(image.k() + 80, image.l() + 7);


        upgradeRowOne = new e();

        // Row one holds ids 1, 2 and 3 (health, attack, range). Row two holds 4, 5 and 6. Card ids
        // do not follow placement order.
        attackButton=new UpgradeCard(2,"Damage", "upgrade-attack");
        attackButton.a(dialogBg.o() / 2 - attackButton.o() / 2, dialogBg.l() + 60);
        upgradeRowOne.b(attackButton);
        attackButton.a(new AttackUpgradeListener(this));
        healthButton=new UpgradeCard(1,"Max Health", "upgrade-health");
        healthButton.a(dialogBg.k()+40, dialogBg.l() + 60);
        upgradeRowOne.b(healthButton);
        healthButton.a(new HealthUpgradeListener(this));

        rangeButton=new UpgradeCard(3,"Wave Atk", "upgrade-range");
        rangeButton.a(dialogBg.o() - 40 - rangeButton.o(), dialogBg.l() + 60);
        upgradeRowOne.b(rangeButton);
        rangeButton.a(new RangeUpgradeListener(this));
        dialogGroup.b(upgradeRowOne);



        upgradeRowTwo = new e();

        energyButton=new UpgradeCard(4,"Energy Chart", "upgrade-energy");
        energyButton.a(dialogBg.k()+40, dialogBg.l() + 60);
        upgradeRowTwo.b(energyButton);
        energyButton.a(new EnergyUpgradeListener(this));

        itemButton=new UpgradeCard(5,"Item Bonus", "upgrade-item");
        itemButton.a(dialogBg.o() / 2 - energyButton.o() / 2, dialogBg.l() + 60);
        upgradeRowTwo.b(itemButton);
        itemButton.a(new ItemUpgradeListener(this));

        timeButton=new UpgradeCard(6,"Unti Time", "upgrade-unti");
        timeButton.a(dialogBg.o() - 40 - timeButton.o(), dialogBg.l() + 60);
        upgradeRowTwo.b(timeButton);
        timeButton.a(new TimeUpgradeListener(this));

        dialogGroup.b(upgradeRowTwo);

        // Start state matches what PreviousPageListener sets: row two and previousButton get
        // a(false), and row one and next are left as built.
        upgradeRowTwo.a(false);
        g backButton = new g(new j(SuperPlatformerGame.atlas.a("back_btn")), new j(SuperPlatformerGame.atlas.a("back_btn_down")));
        backButton.b(getWidth() - backButton.o() - 20);
        backButton.c(20);
        addChild(backButton);
        backButton.a(new BackListener(this));




        previousButton = new g(new j(SuperPlatformerGame.atlas.a("previous_btn")), new j(SuperPlatformerGame.atlas.a("previous_btn_down")));
        dialogGroup.b(previousButton);
        previousButton.b(0 - previousButton.o()/2 - 10);
        previousButton.c(dialogGroup.p()/2- previousButton.p()/2);
        previousButton.a(false);
        previousButton.a(new PreviousPageListener(this));

        nextButton = new g(new j(SuperPlatformerGame.atlas.a("next_btn")), new j(SuperPlatformerGame.atlas.a("next_btn_down")));
        dialogGroup.b(nextButton);
        nextButton.b(dialogGroup.o()-nextButton.o()/2 + 10);
        nextButton.c(dialogGroup.p()/2- nextButton.p()/2);
        nextButton.a(new NextPageListener(this));
    }

    final void showUpgradeDialog() {

        // A new dialog is built on every click from the current selectedTab, so the tab must be
        // set before this call.
        upgradeDialog = new UpgradeDialog(selectedTab);
        centerActorX(upgradeDialog);
        centerActorY(upgradeDialog);
        // Added as an overlay. UpgradeDialogListener removes it on result 1.
        addOverlayChild(upgradeDialog);
        upgradeDialog.a(dialogListener);

    }

    /**
     * Called on dialog result 1. Every card refreshes, not only the selected one, and money is
     * read from settings again.
     */
    final void refreshButtons() {
        healthButton.refresh();
        attackButton.refresh();
        rangeButton.refresh();
        energyButton.refresh();
        itemButton.refresh();
        timeButton.refresh();

        moneyLabel.a(SuperPlatformerGame.settings.getMoney() + "");
    }

}

/*
 * Builds the upgrade shop: a 750 by 390 panel holding six upgrade cards in two rows of three,
 * previous and next arrows that page between the rows, a money label and a back button. Each
 * card's listener writes selectedTab, from 1 to 6 and matching that card's first UpgradeCard
 * argument, then calls showUpgradeDialog. Each dialog reports back through one shared
 * UpgradeDialogListener, which calls refreshButtons and removes the dialog.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.melvevio.MessageListener;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.UpgradeCard;

public class UpgradeScreen extends StageScreen {

    /**
     * Written by the card listeners just before showUpgradeDialog reads it.
     */
    public int selectedTab;
    private UpgradeCard attackButton, healthButton, energyButton, itemButton, rangeButton, timeButton;
    /**
     * One listener instance reused for every dialog this screen opens.
     */
    private MessageListener dialogListener = new UpgradeDialogListener(this);
    /**
     * Refers only to the most recently opened dialog.
     */
    private UpgradeDialog upgradeDialog;
    /**
     * Kept so refreshButtons can rewrite the total after a dialog closes with result 1.
     */
    private Label moneyLabel;
    /**
     * Package-private so the page listeners can toggle their visibility.
     */
    ImageButton previousButton,nextButton;
    /**
     * Row one holds the health, damage and wave cards, row two the energy, item and time cards;
     * the page listeners keep one row visible at a time.
     */
    Group upgradeRowOne,upgradeRowTwo;

    public UpgradeScreen() {

        NinePatch map = new NinePatch(SuperPlatformerGame.atlas.findRegion("map_bg"), 2, 2, 2, 2);
        Image image;
        image = new Image(map);
        fillScreen(image, true, false);
        addChild(image);

        Group dialogGroup = new Group();

        // Corners of 60 units stay unscaled when the panel is sized to 750 by 390 below.
        NinePatch dialogBgPatch = new NinePatch(SuperPlatformerGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60);
        Image dialogBg = new Image(dialogBgPatch);
        dialogBg.setSize(750,390);
        // The group takes the panel's size so centering and the arrow positions can work from it.
        dialogGroup.setSize(dialogBg.getWidth(), dialogBg.getHeight());
        centerActorX(dialogGroup);

        // Panel's bottom edge sits 110 units above the screen bottom.
        dialogGroup.setY(110);
        dialogGroup.addActor(dialogBg);
        addChild(dialogGroup);


        image = new Image(SuperPlatformerGame.atlas.findRegion("money_bg"));
        // Bottom-left anchor, where the level select screen centres its money panel.
        image.setPosition(20, 32);
        addChild(image);

        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        style.font = SuperPlatformerGame.font;
        style.fontColor = new Color(0x0066FFFF);
        // Rewritten by refreshButtons; string concatenation turns the money value into text.
        moneyLabel = new Label(SuperPlatformerGame.settings.getMoney() + "", style);
        addChild(moneyLabel);
        moneyLabel.setPosition(image.getX() + 80, image.getY() + 7);


        upgradeRowOne = new Group();

        // Card positions are relative to dialogGroup, and dialogBg stays at the group origin, so
        // its X and Y are zero and offsets run from the panel's corner.
        attackButton=new UpgradeCard(2,"Damage", "upgrade-attack");
        // Damage card centred in the panel: with width 750, a card 200 wide would land at x 375 -
        // 100 = 275, with all cards 60 units above the panel bottom.
        attackButton.setPosition(dialogBg.getWidth() / 2 - attackButton.getWidth() / 2, dialogBg.getY() + 60);
        upgradeRowOne.addActor(attackButton);
        attackButton.addListener(new AttackUpgradeListener(this));
        healthButton=new UpgradeCard(1,"Max Health", "upgrade-health");
        // Left slot, 40 units in from the panel's left edge.
        healthButton.setPosition(dialogBg.getX()+40, dialogBg.getY() + 60);
        upgradeRowOne.addActor(healthButton);
        healthButton.addListener(new HealthUpgradeListener(this));

        rangeButton=new UpgradeCard(3,"Wave Atk", "upgrade-range");
        // Right slot, with its right edge 40 units in from the panel's right edge.
        rangeButton.setPosition(dialogBg.getWidth() - 40 - rangeButton.getWidth(), dialogBg.getY() + 60);
        upgradeRowOne.addActor(rangeButton);
        rangeButton.addListener(new RangeUpgradeListener(this));
        // Added to the panel group, so the row moves with the panel.
        dialogGroup.addActor(upgradeRowOne);



        upgradeRowTwo = new Group();

        // Row two reuses row one's three slots, so one row hides the other completely.
        energyButton=new UpgradeCard(4,"Energy Chart", "upgrade-energy");
        energyButton.setPosition(dialogBg.getX()+40, dialogBg.getY() + 60);
        upgradeRowTwo.addActor(energyButton);
        energyButton.addListener(new EnergyUpgradeListener(this));

        itemButton=new UpgradeCard(5,"Item Bonus", "upgrade-item");
        // Middle slot of row two, centred like the damage card.
        itemButton.setPosition(dialogBg.getWidth() / 2 - energyButton.getWidth() / 2, dialogBg.getY() + 60);
        upgradeRowTwo.addActor(itemButton);
        itemButton.addListener(new ItemUpgradeListener(this));

        timeButton=new UpgradeCard(6,"Unti Time", "upgrade-unti");
        timeButton.setPosition(dialogBg.getWidth() - 40 - timeButton.getWidth(), dialogBg.getY() + 60);
        upgradeRowTwo.addActor(timeButton);
        timeButton.addListener(new TimeUpgradeListener(this));

        dialogGroup.addActor(upgradeRowTwo);

        // Start state matches what PreviousPageListener sets: row two and previousButton get
        // setVisible(false), and row one and next are left as built.
        upgradeRowTwo.setVisible(false);
        // Bottom-right corner, 20 units from each edge; its listener passes 1 to call.
        ImageButton backButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("back_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("back_btn_down")));
        backButton.setX(getWidth() - backButton.getWidth() - 20);
        backButton.setY(20);
        addChild(backButton);
        backButton.addListener(new BackListener(this));




        previousButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("previous_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("previous_btn_down")));
        dialogGroup.addActor(previousButton);
        // x = -w/2 - 10 puts the arrow's centre 10 units left of the panel's left edge; a 60-wide
        // arrow spans -40 to 20.
        previousButton.setX(0 - previousButton.getWidth()/2 - 10);
        // Vertically centred on the panel: 390 / 2 minus half the arrow height.
        previousButton.setY(dialogGroup.getHeight()/2- previousButton.getHeight()/2);
        // Hidden at start because the first page is showing.
        previousButton.setVisible(false);
        previousButton.addListener(new PreviousPageListener(this));

        nextButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("next_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("next_btn_down")));
        dialogGroup.addActor(nextButton);
        // x = 750 - w/2 + 10 puts the arrow's centre 10 units right of the panel's right edge,
        // mirroring the previous button.
        nextButton.setX(dialogGroup.getWidth()-nextButton.getWidth()/2 + 10);
        nextButton.setY(dialogGroup.getHeight()/2- nextButton.getHeight()/2);
        nextButton.addListener(new NextPageListener(this));
    }

    /**
     * Builds a new dialog for the current selectedTab on each call, centres it on both axes, adds
     * it as an overlay and attaches the shared listener, so selectedTab must be set first.
     */
    final void showUpgradeDialog() {

        upgradeDialog = new UpgradeDialog(selectedTab);
        centerActorX(upgradeDialog);
        centerActorY(upgradeDialog);
        addOverlayChild(upgradeDialog);
        // UpgradeDialogListener removes itself from this dialog once it reports result 1.
        upgradeDialog.addListener(dialogListener);

    }

    /**
     * Called by UpgradeDialogListener on result 1: each of the six cards refreshes itself, then
     * the money label is re-read from settings.
     */
    final void refreshButtons() {
        healthButton.refresh();
        attackButton.refresh();
        rangeButton.refresh();
        energyButton.refresh();
        itemButton.refresh();
        timeButton.refresh();

        moneyLabel.setText(SuperPlatformerGame.settings.getMoney() + "");
    }

}

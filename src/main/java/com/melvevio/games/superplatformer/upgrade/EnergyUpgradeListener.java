/*
 * Click handler for the card labelled "Energy Chart": plays the click sound, sets the upgrade
 * screen's selectedTab to 4, then opens the upgrade dialog.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class EnergyUpgradeListener extends ClickListener {
    final UpgradeScreen screen;

    EnergyUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Must be set before showUpgradeDialog, which builds the dialog from selectedTab.
        screen.selectedTab = 4;
        screen.showUpgradeDialog();
    }
}

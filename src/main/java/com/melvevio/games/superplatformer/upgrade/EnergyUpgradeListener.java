package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class EnergyUpgradeListener extends d {
    final UpgradeScreen screen;

    EnergyUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Tab 4 matches the energy card's UpgradeCard id. It must be set before showUpgradeDialog
        // reads it.
        screen.selectedTab = 4;
        screen.showUpgradeDialog();
    }
}

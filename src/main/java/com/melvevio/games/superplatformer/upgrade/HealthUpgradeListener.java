package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class HealthUpgradeListener extends d {
    final UpgradeScreen screen;

    HealthUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Tab 1 matches the health card's UpgradeCard id. It must be set before showUpgradeDialog
        // reads it.
        screen.selectedTab = 1;
        screen.showUpgradeDialog();
    }
}

package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class ItemUpgradeListener extends d {
    final UpgradeScreen screen;

    ItemUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Tab 5 matches the item card's UpgradeCard id. It must be set before showUpgradeDialog
        // reads it.
        screen.selectedTab = 5;
        screen.showUpgradeDialog();
    }
}

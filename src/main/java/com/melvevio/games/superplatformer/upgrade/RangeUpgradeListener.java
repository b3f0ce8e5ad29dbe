package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class RangeUpgradeListener extends d {
    final UpgradeScreen screen;

    RangeUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Tab 3 matches the range card's UpgradeCard id. It must be set before showUpgradeDialog
        // reads it.
        screen.selectedTab = 3;
        screen.showUpgradeDialog();
    }
}

package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

class TimeUpgradeListener extends d {
    final UpgradeScreen screen;

    TimeUpgradeListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        SuperPlatformerGame.audio.playSound("click");
        // Tab 6 matches the time card's UpgradeCard id. It must be set before showUpgradeDialog
        // reads it.
        screen.selectedTab = 6;
        screen.showUpgradeDialog();
    }
}

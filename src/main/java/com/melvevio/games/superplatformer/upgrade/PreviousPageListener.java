package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;

class PreviousPageListener extends d {
    final UpgradeScreen screen;

    PreviousPageListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        screen.previousButton.a(false);
        screen.nextButton.a(true);
        screen.upgradeRowOne.a(true);
        screen.upgradeRowTwo.a(false);
    }
}

package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;

class NextPageListener extends d {
    final UpgradeScreen screen;

    NextPageListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void b(f actor, float x, float y) {
        screen.previousButton.a(true);
        screen.nextButton.a(false);
        screen.upgradeRowOne.a(false);
        screen.upgradeRowTwo.a(true);

    }
}

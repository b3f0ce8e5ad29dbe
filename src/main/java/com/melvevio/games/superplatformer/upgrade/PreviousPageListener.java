/*
 * Returns the upgrade screen to its first page: row one and the next button are shown, row two and
 * the previous button hidden, the exact reverse of NextPageListener.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class PreviousPageListener extends ClickListener {
    final UpgradeScreen screen;

    PreviousPageListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.previousButton.setVisible(false);
        screen.nextButton.setVisible(true);
        screen.upgradeRowOne.setVisible(true);
        screen.upgradeRowTwo.setVisible(false);
    }
}

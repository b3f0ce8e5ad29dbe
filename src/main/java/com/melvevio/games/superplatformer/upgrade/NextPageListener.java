/*
 * Switches the upgrade screen to its second page of cards by showing row two and the previous
 * button and hiding row one and the next button. PreviousPageListener reverses the same four
 * flags; neither plays a sound.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class NextPageListener extends ClickListener {
    final UpgradeScreen screen;

    NextPageListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        screen.previousButton.setVisible(true);
        screen.nextButton.setVisible(false);
        screen.upgradeRowOne.setVisible(false);
        screen.upgradeRowTwo.setVisible(true);

    }
}

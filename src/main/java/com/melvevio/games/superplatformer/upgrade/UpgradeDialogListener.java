/*
 * Handles messages from an open upgrade dialog: on result 1 it refreshes the cards and money
 * label, removes the dialog from the screen and detaches itself; other results are ignored.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.MessageListener;

class UpgradeDialogListener extends MessageListener {
    final UpgradeScreen screen;

    UpgradeDialogListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void onEvent(int result, Actor sender) {
        if (result == 1) {

            screen.refreshButtons();
            screen.removeChild(sender);
            sender.removeListener(this);
        }
    }
}

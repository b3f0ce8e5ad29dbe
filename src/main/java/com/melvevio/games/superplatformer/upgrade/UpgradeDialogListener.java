package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b_2;
import com.melvevio.MessageListener;

class UpgradeDialogListener extends MessageListener {
    final UpgradeScreen screen;

    UpgradeDialogListener(UpgradeScreen screen) {
        this.screen = screen;
    }

    @Override
    protected void result(int result, b_2 sender) {
        // Only result 1 closes the dialog. Cards and money are refreshed before the sender is
        // removed, and other results leave it in place.
        if (result == 1) {

            screen.refreshButtons();
            screen.removeChild(sender);
            sender.b(this);
        }
    }
}

/*
 * Click handler for the OK button on the upgraded panel. It re-enables purchases by resetting the
 * dialog's canUpgrade, then fires MessageEvent code 1 from the dialog, as cancel does.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.MessageEvent;

class UpgradeOkListener extends ClickListener {
    final UpgradeDialog dialog;

    UpgradeOkListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.canUpgrade = true;
        dialog.fire(new MessageEvent(1));
    }
}

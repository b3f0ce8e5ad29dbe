/*
 * Click handler for the upgrade dialog's cancel button. A click fires MessageEvent code 1 from the
 * dialog, the same event the dialog fires when a purchase is refused.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.melvevio.MessageEvent;

class UpgradeCancelListener extends ClickListener {
    final UpgradeDialog dialog;

    UpgradeCancelListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.fire(new MessageEvent(1));
    }


}

/*
 * Click handler for the upgrade dialog's confirm button. A click hands off to the dialog's
 * purchase, which rechecks money and the lock itself.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradeConfirmListener extends ClickListener {

    final UpgradeDialog dialog;

    UpgradeConfirmListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        dialog.purchase();
    }
}

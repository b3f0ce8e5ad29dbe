/*
 * Drives a SwitchBridge from pointer input. touchDown marks it pressed and shows the down platform
 * in place of the up one, and touchUp reverses both. Returning true from touchDown is what lets
 * this listener receive the matching touchUp.
 */
package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;

class SwitchPressListener extends ClickListener {

	final SwitchBridge bridge;

	SwitchPressListener(SwitchBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y,int pointer, int button) {
		this.bridge.pressed = true;
		this.bridge.upPlatform.setVisible(false);
		this.bridge.downPlatform.setVisible(true);
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x,	float y, int pointer, int button) {
		this.bridge.upPlatform.setVisible(true);
		this.bridge.downPlatform.setVisible(false);
		this.bridge.pressed = false;
	}

}

package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.f;

/**
 * Press sets pressed and swaps the two platform flags. Release restores them and clears pressed,
 * so pressed is true only between the two calls.
 */
class SwitchPressListener extends d {

	final SwitchBridge bridge;

	SwitchPressListener(SwitchBridge bridge) {
		this.bridge = bridge;
	}

	@Override
	public boolean a(f actor, float x, float y,int pointer, int button) {
		this.bridge.pressed = true;
		this.bridge.upPlatform.a(false);
		this.bridge.downPlatform.a(true);
		return true;
	}

	@Override
	public void b(f actor, float x,	float y, int pointer, int button) {
		this.bridge.upPlatform.a(true);
		this.bridge.downPlatform.a(false);
		this.bridge.pressed = false;
	}

}

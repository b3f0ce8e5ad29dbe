package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * A scene2d event that carries an int type. Fired with Actor.fire, it bubbles up to the parents.
 */
public class MessageEvent extends Event {

	private final int type;

	public MessageEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}

package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Event;

/**
 * Hands every MessageEvent it receives to onEvent, with the event's type and the actor that fired it.
 */
public abstract class MessageListener extends AbstractListener {

	public MessageListener() {
	}

	@Override
	public boolean handle(Event event) {
		if (!(event instanceof MessageEvent))
			return false;
		onEvent(((MessageEvent) event).getType(), event.getTarget());
		return true;
	}

	protected void onEvent(int type, Actor actor) {
	}
}

package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Death sequence of an entity: fades its actor out over the given seconds, hides it, then fires
 * MessageEvent(1) on it once.
 */
public class EntityAction extends Action {

	private final float duration;
	private float time;

	public EntityAction(float duration) {
		this.duration = duration;
	}

	@Override
	public boolean act(float delta) {
		time += delta;
		float alpha = duration > 0 ? 1 - time / duration : 0;
		if (alpha > 0) {
			actor.getColor().a = alpha;
			return false;
		}
		actor.getColor().a = 0;
		actor.setVisible(false);
		actor.fire(new MessageEvent(1));
		return true;
	}
}

package com.melvevio;

import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Added to a dying body: blinks the body for the given seconds, then removes itself. It fires no
 * event: the hero's listener reads MessageEvent 1 as the level's end, and the level notices the
 * fall of the dead hero itself.
 */
public class DeathEffect extends Actor {

	private static final float BLINK = 0.1f;

	private final float duration;
	private float time;

	public DeathEffect(float duration) {
		this.duration = duration;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		Actor body = getParent();
		if (body == null)
			return;
		time += delta;
		if (time < duration) {
			body.getColor().a = ((int) (time / BLINK)) % 2 == 0 ? 0.3f : 1;
			return;
		}
		body.getColor().a = 1;
		remove();
	}
}

/*
 * update first puts the camera's centre on the target's centre, then clamps that centre so the
 * zoomed view stays within the boundaries rectangle; the getters and setters convert between the
 * centre kept in the camera and the view's bottom-left corner, using viewport size times zoom.
 */
package com.melvevio.games.physics;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * Moves the stage camera: follows a target actor, kept inside the boundaries. Its x/y are the
 * bottom-left corner of the view.
 */
public class WorldCamera {

	public OrthographicCamera camera;
	private Actor target;
	private Rectangle boundaries;

	public WorldCamera(OrthographicCamera camera) {
		this.camera = camera;
	}

	public float getWidth() {
		return camera.viewportWidth * camera.zoom;
	}

	public float getHeight() {
		return camera.viewportHeight * camera.zoom;
	}

	public float getX() {
		return camera.position.x - getWidth() / 2;
	}

	public float getY() {
		return camera.position.y - getHeight() / 2;
	}

	public void setX(float x) {
		camera.position.x = x + getWidth() / 2;
	}

	public void setY(float y) {
		camera.position.y = y + getHeight() / 2;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	public void setBoundaries(Rectangle boundaries) {
		this.boundaries = boundaries;
	}

	/**
	 * Centres the view on the target, then keeps it inside the boundaries.
	 */
	public void update(float delta) {
		if (target != null) {
			camera.position.x = target.getX(Align.center);
			camera.position.y = target.getY(Align.center);
		}
		if (boundaries != null) {
			camera.position.x = clamp(camera.position.x, boundaries.x, boundaries.width, getWidth());
			camera.position.y = clamp(camera.position.y, boundaries.y, boundaries.height, getHeight());
		}
	}

	private static float clamp(float centre, float start, float length, float view) {
		// A boundary no larger than the view centres the view on it: x 0 and width 800 with a
		// 960-wide view gives centre 400.
		if (length <= view)
			return start + length / 2;
		// Otherwise, with x 0, width 2000 and a 960-wide view, the centre is held between 480 and
		// 1520.
		return Math.max(start + view / 2, Math.min(start + length - view / 2, centre));
	}
}

/*
 * Base screen that steps a list of bodies each frame and draws three stages. update clamps delta,
 * copies the camera rectangle into viewRect and applies queued removals. It then either counts
 * down a scheduled action, drawing only, or runs a full step: act the stages, apply gravity,
 * update each body, resolve tile contacts through CollisionResolver and report overlapping pairs
 * to onCollision. scheduleAction, pauseWorld and reset share delay, pendingAction and
 * GameState.paused. Subclasses fill in onCollision, onScheduledAction and renderBackground.
 */
package com.melvevio.games.physics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.melvevio.games.GameState;
import com.melvevio.games.StageScreen;

public class PhysicsWorld extends StageScreen {

	public static boolean blocking = false;
	/**
	 * Seconds left before reset runs; -1 means no action is scheduled. Float.MAX_VALUE from
	 * pauseWorld never reaches zero, because subtracting a step of at most 0.0833 leaves that
	 * float unchanged.
	 */
	private float delay = -1;
	/**
	 * Name handed to onScheduledAction when the countdown ends; null makes reset only unpause.
	 */
	private String pendingAction;

	protected Vector2 bodyPosition = new Vector2();
	protected Vector2 bodyVelocity = new Vector2();
	private Vector2 tmpVector = new Vector2();
	/**
	 * Reused for every body's gravity step, so the loop allocates no vector.
	 */
	private Vector2 impulse = new Vector2();

	/**
	 * Refreshed from the camera at the start of each update and passed to both the resolver and
	 * isInView.
	 */
	private Rectangle viewRect = new Rectangle();

	/**
	 * Stepped bodies; their order decides which body comes first in each collision pair.
	 */
	private Array bodies = new Array();
	/**
	 * Bodies queued by removeBody, taken out of bodies only at the start of the next update, so
	 * the step loop never sees indices shift.
	 */
	private Array removedBodies = new Array();

	protected WorldCamera camera = new WorldCamera(stageCamera);
	/**
	 * Units per second squared; each step adds gravity times delta, e.g. a 0.0166 s step gives (0,
	 * -6.64) to accelerate.
	 */
	protected Vector2 gravity = new Vector2(0, -400);
	private CollisionResolver resolver = new CollisionResolver(this);

	/**
	 * Squared distance without a square root, e.g. (0,0) to (3,4) gives 25.
	 */
	public static float distanceSquared(float x1, float y1, float x2, float y2) {
		return (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
	}

	/**
	 * reset leaves delay at -1, no pending action and GameState.paused false.
	 */
	public PhysicsWorld() {
		reset();
	}

	private void flushRemovals() {
		int length = removedBodies.size;
		for (int i = 0; i < length; i++) {
			// Identity comparison; a body queued twice is removed once, and the second lookup
			// finds nothing.
			bodies.removeValue(removedBodies.get(i), true);
		}
		removedBodies.clear();
	}

	/**
	 * A full frame, unless a scheduled action is counting down, in which case the world is frozen
	 * and only drawn.
	 */
	@Override
	public void update(float delta) {

		// Caps a step at 0.0833 s, so a 0.5 s stall advances the world by only 0.0833 s.
		if (delta > 0.0833f)
			delta = 0.0833f;

		viewRect.width = camera.getWidth();
		viewRect.height = camera.getHeight();
		viewRect.x = camera.getX();
		viewRect.y = camera.getY();

		flushRemovals();

		// Example: scheduleAction(0.1) with 0.0833 s frames leaves 0.0167 after one frame and
		// -0.0666 after the next, which triggers reset and the named action.
		if (delay > 0) {
			delay -= delta;
			if (delay <= 0) {
				reset();
			}
			drawWorld(delta);
			postUpdate(delta);
			return;
		}

		camera.update(delta);

		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		renderBackground(delta);
		stage.act(delta);
		hudStage.act(delta);
		postUpdate(delta);

		final float STEP = delta;

		Body body;
		Body other;
		// Length is read once, so bodies added during the loop are first stepped on the next
		// frame.
		int length = bodies.size;
		resolver.prepare(delta, bodies, viewRect);

		for (int i = 0; i < length; i += 1) {

			body = (Body) bodies.get(i);

			if (!body.isActive())
				continue;

			// An out-of-view body is neither moved nor collided, and onOutOfView runs on every
			// frame it stays outside.
			if (!isInView(body, viewRect)) {
				body.offScreen = true;
				body.onOutOfView();
				continue;
			} else
				body.offScreen = false;

			if (!body.noGravity) {
				impulse.set(gravity);
				impulse.scl(STEP);
				body.accelerate(impulse);
			}

			body.update(STEP);

			if (!body.noCollision) {
				if (!body.noTileCollision)
					resolver.resolve(body, STEP);

				// Starting at i + 1 checks each pair once, with the earlier-listed body passed
				// first.
				for (int j = i + 1; j < length; j += 1) {

					other = (Body) bodies.get(j);

					// For a later body, offScreen still holds last frame's value, since it is set
					// only on that body's own turn.
					if (!other.noCollision && !other.offScreen && other.isActive() && body.overlaps(other)) {
						onCollision(body, other, STEP);
					}
				}
			}

		}

		// Background and HUD are drawn at zoom 1 with the camera at the origin, so they stay fixed
		// on screen; the world stage uses the real camera, which is restored between draws.
		float cx = camera.getX();
		float cy = camera.getY();
		float originalZoom = stageCamera.zoom;
		float zoom = 1.0f;

		stageCamera.zoom = zoom;
		camera.setX(0);
		camera.setY(0);
		backgroundStage.draw();
		stageCamera.zoom = originalZoom;
		camera.setX(cx);
		camera.setY(cy);

		stage.draw();

		stageCamera.zoom = zoom;
		camera.setX(0);
		camera.setY(0);
		hudStage.draw();
		stageCamera.zoom = originalZoom;
		camera.setX(cx);
		camera.setY(cy);

	}
	
    //pause game
	public void scheduleAction(float delay, String actionName) {
		// A second call before the first fires replaces it, so only the last action runs.
		pendingAction = actionName;
		this.delay = delay;

		GameState.paused = true;
	}

	public void addEntity(Body body) {
		bodies.add(body);
		addChild(body);
	}

	/**
	 * Adds a solid that blocks the other bodies. A fixed one (map rectangles, bricks) is never
	 * stepped and joins the stage only to be drawn; one that is not fixed (boxes, border walls,
	 * platforms) is also stepped like any body, but never pulled by gravity.
	 */
	public void addEntity(Body body, boolean fixed) {
		registerBody(body);
		if (fixed) {
			// A fixed body is added to the stage only when hasChildren returns true.
			if (body.hasChildren())
				addChild(body);
		} else {
			body.noGravity = true;
			addEntity(body);
		}
	}

	protected void onCollision(Body body, Body other, float delta) {
	}

	public void setBodyEnabled(Body body, boolean enabled) {
		resolver.setEnabled(body, enabled);
	}

	/**
	 * Each side allows a margin of the view size times viewMargin. Example: x 0, width 800, margin
	 * 0.1 gives 80, so a left edge at 881 is out and one at 880 is in.
	 */
	public boolean isInView(Body body, Rectangle viewRect) {
		if (body.left() - (viewRect.x + viewRect.width) > viewRect.width * body.viewMargin)
			return false;

		if (viewRect.x - body.right() > viewRect.width * body.viewMargin)
			return false;

		if (body.bottom() - (viewRect.y + viewRect.height) > viewRect.height * body.viewMargin)
			return false;

		if (viewRect.y - body.top() > viewRect.height * body.viewMargin)
			return false;

		return true;
	}

	@Override
	protected void renderBackground(float delta) {
	}

	/**
	 * The stage removal is immediate; the removal from bodies waits for the next update.
	 */
	public void removeBody(Body body) {
		removedBodies.add(body);
		if (body.isOnStage())
			removeChild(body);
	}

	@Override
	public void drawWorld(float delta) {
		Gdx.gl.glClearColor(255, 255, 255, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		hudStage.act(delta);

		float cx = camera.getX();
		float cy = camera.getY();
		float originalZoom = stageCamera.zoom;
		float zoom = 1.0f;

		stageCamera.zoom = zoom;
		camera.setX(0);
		camera.setY(0);
		backgroundStage.draw();
		stageCamera.zoom = originalZoom;
		camera.setX(cx);
		camera.setY(cy);

		stage.draw();

		stageCamera.zoom = zoom;
		camera.setX(0);
		camera.setY(0);
		hudStage.draw();
		stageCamera.zoom = originalZoom;
		camera.setX(cx);
		camera.setY(cy);

	}

	/**
	 * Returns the live list, which update iterates.
	 */
	public Array<Body> getEntities() {
		return bodies;
	}

	protected void onScheduledAction(String name) {
	}

	/**
	 * Stays paused until reset is called directly, with no action to run.
	 */
	public void pauseWorld() {
		scheduleAction(Float.MAX_VALUE, null);
	}

	public void reset() {
		// The stored action runs before pendingAction is cleared and the game is unpaused.
		delay = -1;
		if (pendingAction != null)
			onScheduledAction(pendingAction);
		pendingAction = null;
		GameState.paused = false;
	}

	public void registerBody(Body body) {
		resolver.register(body);
	}
}

package com.melvevio.games.physics;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

/**
 * Keeps moving bodies out of the registered solids. A body's move of the step is swept one axis at
 * a time (x at the old height, then y), so fast bodies cannot pass through thin solids; a body that
 * is still inside a solid afterwards is pushed out the shortest way. Then ground state, bounce and
 * contact are set and the body's hooks are called.
 */
public class CollisionResolver {

	private static final float EPSILON = 0.01f;
	/** bounces slower than this end on the spot */
	private static final float MIN_BOUNCE = 60;
	/** a body whose bottom is this close above a solid stands on it */
	private static final float GROUND_GAP = 0.5f;

	private final PhysicsWorld world;
	private final Array<Body> solids = new Array<Body>();
	private final Array<Body> nearSolids = new Array<Body>();
	private final Rectangle area = new Rectangle();

	private final Array<Body> hits = new Array<Body>();
	/** depth, normal x, normal y for each entry of hits */
	private final FloatArray hitData = new FloatArray();

	public CollisionResolver(PhysicsWorld world) {
		this.world = world;
	}

	public void register(Body solid) {
		if (!solid.solid) {
			solid.solid = true;
			solids.add(solid);
		}
		solid.solidEnabled = true;
	}

	public void setEnabled(Body solid, boolean enabled) {
		solid.solidEnabled = enabled;
	}

	/**
	 * Once a frame before stepping: bodies that are not resolved count as airborne, and the enabled
	 * solids around the view are collected.
	 */
	public void prepare(float delta, Array bodies, Rectangle viewRect) {
		float margin = 0;
		for (int i = 0; i < bodies.size; i++) {
			Body body = (Body) bodies.get(i);
			margin = Math.max(margin, body.viewMargin);
			if (body.noCollision || body.noTileCollision || body.passThrough) {
				body.inAir = true;
				body.touching = false;
			}
		}
		float mx = viewRect.width * (margin + 1);
		float my = viewRect.height * (margin + 1);
		area.set(viewRect.x - mx, viewRect.y - my, viewRect.width + 2 * mx, viewRect.height + 2 * my);

		nearSolids.clear();
		for (Body s : solids) {
			if (s.solidEnabled && s.right() >= area.x && s.left() <= area.x + area.width
					&& s.top() >= area.y && s.bottom() <= area.y + area.height)
				nearSolids.add(s);
		}
	}

	public void resolve(Body body, float delta) {
		if (body.solid)
			return;
		if (body.passThrough) {
			body.inAir = true;
			body.touching = false;
			return;
		}
		hits.clear();
		hitData.clear();

		float hw = body.getWidth() / 2;
		float hh = body.getHeight() / 2;
		float x0 = body.lastX;
		float y0 = body.lastY;
		float x = body.getX();
		float y = body.getY();
		Body hitX = null;
		Body hitY = null;
		float nx = 0;
		float ny = 0;

		if (x != x0) {
			for (Body s : nearSolids) {
				if (!s.solidEnabled || s == body || y0 - hh >= s.top() - EPSILON || y0 + hh <= s.bottom() + EPSILON)
					continue;
				if (x > x0) {
					float stop = s.left() - hw;
					if (stop >= x0 - EPSILON && stop < x) {
						x = stop;
						hitX = s;
						nx = -1;
					}
				} else {
					float stop = s.right() + hw;
					if (stop <= x0 + EPSILON && stop > x) {
						x = stop;
						hitX = s;
						nx = 1;
					}
				}
			}
		}
		if (hitX != null)
			addHit(hitX, 0, nx, 0);

		if (y != y0) {
			for (Body s : nearSolids) {
				if (!s.solidEnabled || s == body || x - hw >= s.right() - EPSILON || x + hw <= s.left() + EPSILON)
					continue;
				if (y < y0) {
					float stop = s.top() + hh;
					if (stop <= y0 + EPSILON && stop > y) {
						y = stop;
						hitY = s;
						ny = 1;
					}
				} else {
					float stop = s.bottom() - hh;
					if (stop >= y0 - EPSILON && stop < y) {
						y = stop;
						hitY = s;
						ny = -1;
					}
				}
			}
		}
		if (hitY != null) {
			addHit(hitY, 0, 0, ny);
			// a body stopped under (or on) two solids side by side touches both
			for (Body s : nearSolids) {
				if (s == hitY || !s.solidEnabled || s == body || x - hw >= s.right() - EPSILON || x + hw <= s.left() + EPSILON)
					continue;
				if (Math.abs((ny < 0 ? s.bottom() - hh : s.top() + hh) - y) <= EPSILON)
					addHit(s, 0, 0, ny);
			}
		}
		body.setPosition(x, y);

		// still inside a solid (it was there before the step, or the solid moved): push out
		for (Body s : nearSolids) {
			if (!s.solidEnabled || s == body)
				continue;
			float ox = Math.min(body.right(), s.right()) - Math.max(body.left(), s.left());
			float oy = Math.min(body.top(), s.top()) - Math.max(body.bottom(), s.bottom());
			if (ox <= EPSILON || oy <= EPSILON)
				continue;
			float up = s.top() - body.bottom();
			float down = body.top() - s.bottom();
			float left = body.right() - s.left();
			float right = s.right() - body.left();
			float depth = Math.min(Math.min(up, down), Math.min(left, right));
			if (depth == up) {
				body.moveBy(0, up);
				addHit(s, up, 0, 1);
			} else if (depth == down) {
				body.moveBy(0, -down);
				addHit(s, down, 0, -1);
			} else if (depth == left) {
				body.moveBy(-left, 0);
				addHit(s, left, -1, 0);
			} else {
				body.moveBy(right, 0);
				addHit(s, right, 1, 0);
			}
		}

		boolean grounded = false;
		float e = Math.max(body.restitution, body.bounce);
		for (int i = 0; i < hits.size; i++) {
			float hx = hitData.get(i * 3 + 1);
			float hy = hitData.get(i * 3 + 2);
			if (hx != 0 && body.velocity.x * hx < 0)
				body.velocity.x = -body.velocity.x * e;
			if (hy != 0 && body.velocity.y * hy < 0) {
				body.velocity.y = -body.velocity.y * e;
				if (Math.abs(body.velocity.y) < MIN_BOUNCE)
					body.velocity.y = 0;
			}
			if (hy > 0)
				grounded = true;
		}
		if (!grounded && body.velocity.y <= 0)
			grounded = standsOnSolid(body);

		body.inAir = !grounded;
		body.touching = grounded || hits.size > 0;

		for (int i = 0; i < hits.size; i++) {
			Body s = hits.get(i);
			float hx = hitData.get(i * 3 + 1);
			body.contact.depth = hitData.get(i * 3);
			body.onContact(s);
			if (hx != 0)
				body.onBlocked(s);
		}
	}

	private void addHit(Body solid, float depth, float normalX, float normalY) {
		hits.add(solid);
		hitData.add(depth);
		hitData.add(normalX);
		hitData.add(normalY);
	}

	private boolean standsOnSolid(Body body) {
		float bottom = body.bottom();
		for (Body s : nearSolids) {
			if (s.solidEnabled && s != body && bottom >= s.top() - EPSILON && bottom - s.top() <= GROUND_GAP
					&& body.left() < s.right() - EPSILON && body.right() > s.left() + EPSILON)
				return true;
		}
		return false;
	}
}

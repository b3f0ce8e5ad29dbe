package com.melvevio.games.physics;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.SnapshotArray;
import com.melvevio.DeathEffect;
import com.melvevio.games.AnimatedSprite;

/**
 * A physics body. Its x/y is the centre of its collision box, whose size is the actor's width and
 * height. It draws one display actor (centred, bottom on the box's bottom) plus overlay actors
 * (centred on the box). PhysicsWorld steps it with update and CollisionResolver keeps it out of
 * solids.
 */
public class Body extends Group {

	/** friction and drive are given per frame of this length */
	private static final float FRAME = 1 / 60f;
	private static final float KNOCKBACK = 400;

	public Vector2 velocity = new Vector2();
	/** velocity added every 1/60 s while the body propels itself */
	protected Vector2 drive = new Vector2();
	/** own downward acceleration, on top of the world's gravity */
	protected float gravity;
	/** fraction of the horizontal speed lost every 1/60 s on the ground */
	protected float friction;
	/** fraction of the horizontal speed lost every second in the air; drag and dragFactor add up */
	protected float drag;
	protected float dragFactor;
	/** share of the speed kept when bouncing off a solid; the larger of the two is used */
	protected float restitution;
	protected float bounce;
	/** cap on the horizontal speed while the body drives itself; a body without drive (a shot) keeps its speed */
	protected float maxSpeed = Float.MAX_VALUE;
	protected boolean noGravity;
	protected boolean floating;
	protected boolean noCollision;
	protected boolean noTileCollision;
	protected boolean passThrough;
	protected boolean harmful;
	protected boolean knockbackble = true;
	protected boolean offScreen;
	/** how far, as a share of the view size, the body may be past an edge and still be stepped */
	protected float viewMargin = 0.5f;
	public boolean paused;
	/** the last contact with a solid */
	public final Edge contact = new Edge();

	boolean inAir = true;
	boolean touching;
	boolean solid;
	boolean solidEnabled = true;
	float lastX;
	float lastY;

	private int facing = 1;
	private float radius;
	private Actor display;

	public Body() {
	}

	/**
	 * One step: own gravity, drive and the speed cap, then the move, then friction or air drag.
	 */
	public void update(float delta) {
		lastX = getX();
		lastY = getY();
		if (paused)
			return;
		float frames = delta / FRAME;
		if (!noGravity && !floating)
			velocity.y -= gravity * delta;
		velocity.x += drive.x * frames;
		velocity.y += drive.y * frames;
		if (drive.x != 0 && velocity.x > maxSpeed)
			velocity.x = maxSpeed;
		else if (drive.x != 0 && velocity.x < -maxSpeed)
			velocity.x = -maxSpeed;

		moveBy(velocity.x * delta, velocity.y * delta);

		if (!inAir)
			velocity.x *= (float) Math.pow(Math.max(0, 1 - friction), frames);
		else
			velocity.x *= (float) Math.pow(Math.max(0, 1 - drag - dragFactor), delta);
	}

	public void accelerate(Vector2 v) {
		if (!floating)
			velocity.add(v);
	}

	public void setVelocity(float x, float y) {
		velocity.set(x, y);
	}

	public void setVelocityX(float x) {
		velocity.x = x;
	}

	public void setVelocityY(float y) {
		velocity.y = y;
	}

	public void setVX(float x) {
		setVelocityX(x);
	}

	public void setVY(float y) {
		setVelocityY(y);
	}

	public void addVerticalSpeed(float v) {
		velocity.y += v;
	}

	public void setMaxSpeed(float maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	/**
	 * 1 faces right, -1 mirrors the body.
	 */
	public void setFacing(int facing) {
		this.facing = facing;
		float scale = Math.abs(getScaleX());
		setScaleX(facing < 0 ? -scale : scale);
	}

	public int getFacing() {
		return facing;
	}

	public void knockback(int direction) {
		if (knockbackble)
			velocity.set(direction * KNOCKBACK, KNOCKBACK);
	}

	public boolean isInAir() {
		return inAir;
	}

	/**
	 * Whether the last step touched a solid, ground or wall.
	 */
	public boolean hasContact() {
		return touching;
	}

	/**
	 * Every body is stepped while in view.
	 */
	public boolean isActive() {
		return true;
	}

	public boolean isOnStage() {
		return getStage() != null;
	}

	public float left() {
		return getX() - getWidth() / 2;
	}

	public float right() {
		return getX() + getWidth() / 2;
	}

	public float bottom() {
		return getY() - getHeight() / 2;
	}

	public float top() {
		return getY() + getHeight() / 2;
	}

	public float getBottom() {
		return bottom();
	}

	public float getBaseY() {
		return bottom();
	}

	public float getBottomY() {
		return bottom();
	}

	@Override
	public float getTop() {
		return top();
	}

	@Override
	public float getRight() {
		return right();
	}

	@Override
	public float getX(int alignment) {
		if ((alignment & Align.right) != 0)
			return right();
		if ((alignment & Align.left) != 0)
			return left();
		return getX();
	}

	@Override
	public float getY(int alignment) {
		if ((alignment & Align.top) != 0)
			return top();
		if ((alignment & Align.bottom) != 0)
			return bottom();
		return getY();
	}

	public float getPosX() {
		return getX();
	}

	public float getPosY() {
		return getY();
	}

	public float getPositionX() {
		return getX();
	}

	public void setBodySize(float width, float height) {
		setSize(width, height);
	}

	/**
	 * Makes the body a circle for overlaps; a body without a size gets the circle's box.
	 */
	public void setRadius(float radius) {
		this.radius = radius;
		if (getWidth() == 0 && getHeight() == 0)
			setSize(radius * 2, radius * 2);
	}

	public boolean overlaps(Body other) {
		if (radius > 0 && other.radius > 0) {
			float r = radius + other.radius;
			return PhysicsWorld.distanceSquared(getX(), getY(), other.getX(), other.getY()) < r * r;
		}
		if (radius > 0)
			return circleOverlaps(this, other);
		if (other.radius > 0)
			return circleOverlaps(other, this);
		return left() < other.right() && other.left() < right() && bottom() < other.top() && other.bottom() < top();
	}

	private static boolean circleOverlaps(Body circle, Body box) {
		float x = Math.max(box.left(), Math.min(circle.getX(), box.right()));
		float y = Math.max(box.bottom(), Math.min(circle.getY(), box.top()));
		return PhysicsWorld.distanceSquared(circle.getX(), circle.getY(), x, y) < circle.radius * circle.radius;
	}

	public void setImage(Actor actor) {
		setDisplay(actor);
	}

	public void setSprite(Actor actor) {
		setDisplay(actor);
	}

	public void setClip(Actor actor) {
		setDisplay(actor);
	}

	public void setGraphic(Actor actor) {
		setDisplay(actor);
	}

	public void setAnimation(Actor actor) {
		setDisplay(actor);
	}

	public void addChild(Actor actor) {
		setDisplay(actor);
	}

	/**
	 * null removes the overlays (not the display), an AnimatedSprite replaces the display, any other
	 * actor is added as an overlay.
	 */
	@Override
	public void addActor(Actor actor) {
		if (actor == null) {
			SnapshotArray<Actor> children = getChildren();
			for (int i = children.size - 1; i >= 0; i--) {
				Actor child = children.get(i);
				if (child != display && !(child instanceof DeathEffect))
					removeActor(child);
			}
		} else if (actor instanceof AnimatedSprite) {
			setDisplay(actor);
		} else {
			super.addActor(actor);
			layout(actor);
		}
	}

	private void setDisplay(Actor actor) {
		if (display != null && display != actor)
			removeActor(display);
		display = actor;
		if (actor == null)
			return;
		if (getWidth() == 0 && getHeight() == 0)
			setSize(actor.getWidth(), actor.getHeight());
		actor.remove();
		addActorAt(0, actor);
		layout(actor);
	}

	private void layout(Actor child) {
		if (child == display)
			child.setPosition(-child.getWidth() / 2, -getHeight() / 2);
		else
			child.setPosition(-child.getWidth() / 2, -child.getHeight() / 2);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		for (Actor child : getChildren())
			layout(child);
	}

	@Override
	public void act(float delta) {
		if (!paused)
			super.act(delta);
	}

	/**
	 * The body's own alpha fades its children too.
	 */
	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha * getColor().a);
	}

	/**
	 * Called every frame the body is out of view.
	 */
	public void onOutOfView() {
	}

	/**
	 * Touched a solid; contact is filled. Calls onHit.
	 */
	public void onContact(Body solid) {
		onHit(solid);
	}

	public void onHit(Body solid) {
	}

	/**
	 * Blocked sideways by a solid; calls each of the other names for this event.
	 */
	protected void onBlocked(Body solid) {
		onSignal(solid);
		onWallHit(solid);
		if (solid instanceof Entity)
			onCollision((Entity) solid);
		onEdgeReached(contact);
	}

	protected void onSignal(Body solid) {
	}

	protected void onWallHit(Body solid) {
	}

	protected void onCollision(Entity solid) {
	}

	protected void onEdgeReached(Edge edge) {
	}
}

/*
 * Each test runs on a fresh world with a 960x20 ground centred at (480, 10), so its top is at y
 * 20, and a 40x40 body the test places. The world is stepped a fixed 1/60 s per frame.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melvevio.games.physics.Body;
import com.melvevio.games.physics.Entity;
import com.melvevio.games.physics.PhysicsWorld;

import org.junit.Before;
import org.junit.Test;

/** Level physics: gravity, landing and collisions in a PhysicsWorld with a 960x540 view at the origin. */
public class CollisionTest {

	private PhysicsWorld world;
	private Entity ground;
	private Body box;

	@Before
	public void start() {
		Headless.start();
		world = new PhysicsWorld();
		// Positions are centres, so this ground spans x 0 to 960 and y 0 to 20, and a body resting
		// on it has its bottom at 20.
		ground = solid(480, 10, 960, 20);
		box = new Body();
		box.setSize(40, 40);
		world.addEntity(box);
	}

	private Entity solid(float x, float y, float width, float height) {
		Entity solid = new Entity();
		solid.setSize(width, height);
		solid.setPosition(x, y);
		world.addEntity(solid, true);
		return solid;
	}

	private void step(int frames) {
		// A fixed step means 60 frames are one simulated second, whatever the real clock does.
		for (int i = 0; i < frames; i++)
			world.update(1 / 60f);
	}

	@Test
	public void aFallingBodyLandsOnASolidAndStaysOnIt() {
		box.setPosition(100, 300);
		step(120);
		assertEquals(20, box.getBottom(), 0.01f);
		assertFalse(box.isInAir());
		assertEquals(0, box.velocity.y, 0);
		step(30);
		assertEquals(20, box.getBottom(), 0.01f);
	}

	@Test
	public void aWallStopsABodyMovingIntoIt() {
		Entity wall = solid(300, 120, 20, 200);
		box.setPosition(200, 40);
		// At 600 a second for 30 frames the body would travel 300 and pass the wall's left edge at
		// 290, so only the collision can stop it there.
		box.setVelocityX(600);
		step(30);
		assertEquals(wall.left(), box.right(), 0.01f);
		assertEquals(0, box.velocity.x, 0);
		assertTrue(box.hasContact());
		// The centre y of 40 puts the bottom on the ground, and it must not drift while the body
		// slides.
		assertEquals(40, box.getY(), 0.01f);
	}

	@Test
	public void aBodyInsideASolidIsPushedOutTheShortWay() {
		// The bottom is at 12, 8 into the ground; moving up 8 is shorter than 80 or more sideways,
		// so the body goes up and x stays 100.
		box.setPosition(100, 32);
		step(1);
		assertEquals(20, box.getBottom(), 0.01f);
		assertEquals(100, box.getX(), 0);
		assertFalse(box.isInAir());
	}

	@Test
	public void aDisabledSolidNoLongerBlocks() {
		box.setPosition(100, 40);
		world.setBodyEnabled(ground, false);
		step(60);
		assertTrue(box.getBottom() < 0);
		assertTrue(box.isInAir());
	}

	@Test
	public void aBodyFarOutOfViewIsNotStepped() {
		// x 3000 is far beyond the 960-wide view; an unchanged y shows gravity was never applied.
		box.setPosition(3000, 300);
		step(10);
		assertEquals(300, box.getY(), 0);
	}
}

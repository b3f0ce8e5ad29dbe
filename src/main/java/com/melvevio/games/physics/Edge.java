package com.melvevio.games.physics;

/**
 * A contact between a body and a solid. The normal points from the solid to the body: (0, 1) means
 * the body stands on the solid, (-1, 0) that the solid blocks it on its right side.
 */
public class Edge {

	public Body body;
	/**
	 * How far the body was already inside the solid when the contact was found. A contact reached by
	 * moving into the solid has depth 0.
	 */
	public float depth;
	public float normalX;
	public float normalY;

	void set(Body body, float depth, float normalX, float normalY) {
		this.body = body;
		this.depth = depth;
		this.normalX = normalX;
		this.normalY = normalY;
	}
}

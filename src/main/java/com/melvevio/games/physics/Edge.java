package com.melvevio.games.physics;

/**
 * A contact between a body and a solid.
 */
public class Edge {

	/**
	 * How far the body was already inside the solid when the contact was found. A contact reached by
	 * moving into the solid has depth 0.
	 */
	public float depth;
}

package com.melvevio.games.physics;

/**
 * A Body; a bare Entity is an invisible box, e.g. a solid wall.
 */
public class Entity extends Body {

	public Entity() {
	}
}

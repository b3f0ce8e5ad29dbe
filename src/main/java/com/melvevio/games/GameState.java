package com.melvevio.games;

/**
 * Global game flags.
 */
public class GameState {

	public static boolean paused;
}

package com.melvevio.games;

/**
 * Receives the result codes a screen sends.
 */
public interface Callback {

	void call(int value);
}

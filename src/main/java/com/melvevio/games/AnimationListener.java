package com.melvevio.games;

/**
 * Told by an AnimatedSprite about frame changes and the end of a one-shot sequence. Each frame
 * change calls onFrame and onKeyFrame; the end calls onComplete and onAnimationDone.
 */
public interface AnimationListener {

	default void onFrame(int pos) {
	}

	default void onComplete() {
	}

	default void onKeyFrame(int pos) {
	}

	default void onAnimationDone() {
	}
}

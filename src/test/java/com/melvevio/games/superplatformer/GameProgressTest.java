/*
 * Each test starts Headless over an empty preference folder, so the new GameProgress sees nothing
 * saved before. The update methods return the stored best, not the value passed in.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;

import com.melvevio.games.superplatformer.data.GameProgress;

import org.junit.Before;
import org.junit.Test;

/** Saving at a level's end: best results keep the highest, level progress only rises. */
public class GameProgressTest {

	private GameProgress progress;

	@Before
	public void start() {
		Headless.start();
		progress = new GameProgress();
	}

	@Test
	public void bestScoreAndDistanceKeepTheHighestPerLevel() {
		assertEquals(500, progress.updateLevelScore(1, 500));
		assertEquals(500, progress.updateLevelScore(1, 300));
		assertEquals(500, progress.getLevelScore(1));
		// A level with no recorded score reads 0.
		assertEquals(0, progress.getLevelScore(2));

		assertEquals(80, progress.updateBestDistance(1, 80));
		assertEquals(80, progress.updateBestDistance(1, 20));
		assertEquals(80, progress.getBestDistance(1));
	}

	@Test
	public void levelProgressIsOnlyRaised() {
		// Setting 2 and then 1 leaves 2; only a larger value, 3, replaces it.
		progress.setCompletedLevel(2);
		progress.setCompletedLevel(1);
		assertEquals(2, progress.getCompletedLevel());
		progress.setCompletedLevel(3);
		assertEquals(3, progress.getCompletedLevel());
	}
}

/*
 * Follows the player's path from boot through intro, level select, upgrades, a running level,
 * pause and options, then completion and failure. Each test starts on fresh preferences. Results
 * are read back through Headless and Play. Headless.audio holds each Music by path, so music(name)
 * gives its play state and volume. Headless.played lists the sounds played, in order, and
 * Play.codes records the navigator codes the game sent. GameProgress objects made outside the game
 * use the same preferences as the game, which is how saved state is set before boot and checked
 * after.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.Play.codes;
import static com.melvevio.games.superplatformer.Play.find;
import static com.melvevio.games.superplatformer.Play.frames;
import static com.melvevio.games.superplatformer.Play.key;
import static com.melvevio.games.superplatformer.Play.shows;
import static com.melvevio.games.superplatformer.Play.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.hud.CoinCounter;
import com.melvevio.games.superplatformer.levels.Level1;
import com.melvevio.games.superplatformer.upgrade.IntroScreen;
import com.melvevio.games.superplatformer.upgrade.LevelSelectScreen;
import com.melvevio.games.superplatformer.upgrade.UpgradeScreen;

import org.junit.Before;
import org.junit.Test;

/** The game itself, driven frame by frame with taps and keys. */
public class SuperPlatformerGameTest {

	@Before
	public void start() {
		Headless.start();
	}

	private static Music music(String name) {
		return (Music) Headless.audio.get("sounds/music/" + name + ".ogg");
	}

	private static LevelScreen level() {
		return (LevelScreen) Play.game.getScreen();
	}

	@Test
	public void job3_bootLoadsFontsAndAssetsThenShowsIntroWithMusic() {
		SuperPlatformerGame game = Play.boot();
		// Both fonts are loaded, and the large one is taller.
		assertTrue(SuperPlatformerGame.largeFont.getCapHeight() > SuperPlatformerGame.font.getCapHeight());
		assertNotNull(SuperPlatformerGame.atlas.findRegion("hero"));
		assertTrue(Headless.audio.containsKey("sounds/click.mp3"));
		assertTrue(game.getScreen() instanceof IntroScreen);
		assertTrue(music("intro").isPlaying());
		// Unmuted intro music plays at half volume.
		assertEquals(0.5f, music("intro").getVolume(), 0);
		// The first navigator code the game sends is 1.
		assertEquals(1, (int) codes.get(0));
	}

	@Test
	public void job4_introPlayOpensLevelSelectAndEscapeExits() {
		Play.boot();
		// Escape on the intro asks the app to exit. Headless only records the request, so the game
		// stays up for the next tap.
		key(Input.Keys.ESCAPE);
		assertTrue(Headless.exited);
		tap("play_btn");
		assertTrue(Play.game.getScreen() instanceof LevelSelectScreen);
		assertTrue(codes.contains(2));
	}

	@Test
	public void job5_levelSelectShowsProgressAndSavesToggles() {
		// Two separate GameProgress objects write money and a level score before boot, and level
		// select must show both.
		new GameProgress().setMoney(1234);
		new GameProgress().updateLevelScore(1, 4321);
		Play.boot();
		tap("play_btn");
		assertTrue(shows("1234") && shows("4321"));

		tap("howto_play_btn");
		tap("howto_play");
		assertNull(find("howto_play"));

		tap("music_mini_on");
		assertTrue(SuperPlatformerGame.settings.isMusicMuted());
		// Muting sets the intro music's volume to 0.
		assertEquals(0, music("intro").getVolume(), 0);
		tap("sound_mini_on");
		assertTrue(SuperPlatformerGame.settings.isSoundMuted());
		// Cleared so the next tap shows whether a click sound plays while sound is muted.
		Headless.played.clear();
		tap("upgrade-confirm-btn");
		assertTrue(Play.game.getScreen() instanceof UpgradeScreen);
		assertFalse(Headless.played.contains("sounds/click.mp3"));

		tap("back_btn");
		// back_btn returns to level select, then Escape goes on to the intro.
		key(Input.Keys.ESCAPE);
		assertTrue(Play.game.getScreen() instanceof IntroScreen);
	}

	@Test
	public void job6_upgradePurchaseDeductsMoneyAndRaisesTheLevel() {
		new GameProgress().setMoney(600);
		Play.boot();
		tap("play_btn");
		tap("upgrade-confirm-btn");
		tap("upgrade-health");
		tap("upgrade-confirm-btn");
		// 600 less the price leaves 100, and the health upgrade goes from level 1 to 2.
		assertEquals(100, SuperPlatformerGame.settings.getMoney());
		assertEquals(2, SuperPlatformerGame.settings.getUpgradeLevel(1));
		tap("ok_btn");
		assertNull(find("ok_btn"));
		assertTrue(shows("100") && shows("Lv.2"));

		// next_btn turns to the next upgrade, so health is hidden and energy is shown.
		tap("next_btn");
		assertNull(find("upgrade-health"));
		assertNotNull(find("upgrade-energy"));
		tap("back_btn");
		assertTrue(Play.game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void job7_levelLoadsItsMapAndTheHeroRunsJumpsAndTakesCoins() {
		Hero hero = Play.level();
		assertTrue(level() instanceof Level1);
		// Code 3 is sent when the level opens.
		assertTrue(codes.contains(3));
		frames(30);
		assertFalse(hero.isInAir());
		// After landing his feet are at y 128, within 1.
		assertEquals(128, hero.getBottom(), 1);

		float x = hero.getX();
		key(Input.Keys.A);
		frames(3);
		// Three frames after A he is above 130 and still moving right, because in a level the hero
		// runs without input.
		assertTrue(hero.isInAir() && hero.getBottom() > 130);
		assertTrue(hero.getX() > x);

		// 240 frames of running pick up at least one coin and play its sound.
		frames(240);
		assertTrue(Integer.parseInt(Play.text(CoinCounter.class)) > 0);
		assertTrue(Headless.played.contains("sounds/coin.mp3"));
	}

	@Test
	public void job8_pPausesWithoutDialogAndEscapeOpensOptions() {
		Hero hero = Play.level();
		frames(10);
		key(Input.Keys.P);
		float x = hero.getX();
		frames(10);
		// While paused, 10 frames leave x unchanged, and no OptionsMenu opens; P again resumes.
		assertEquals(x, hero.getX(), 0);
		assertNull(find(OptionsMenu.class));
		key(Input.Keys.P);
		frames(10);
		assertTrue(hero.getX() > x);

		key(Input.Keys.ESCAPE);
		assertNotNull(find(OptionsMenu.class));
		// Opening options sends 103 and resuming sends 104.
		assertTrue(codes.contains(103));
		tap("music_mini_on");
		assertTrue(SuperPlatformerGame.settings.isMusicMuted());
		tap("resume_btn");
		assertNull(find(OptionsMenu.class));
		assertTrue(codes.contains(104));

		key(Input.Keys.ESCAPE);
		tap("home_btn");
		frames(10);
		assertTrue(Play.game.getScreen() instanceof LevelSelectScreen);
		assertTrue(music("intro").isPlaying());
		// Going home stops the level music and starts the intro music again.
		assertFalse("level music stopped at Home", music("level1").isPlaying());
	}

	@Test
	public void job9_theFlagCompletesTheLevelAndSavesProgress() {
		Hero hero = Play.level();
		Body flag = find(Flag.class);
		// 100 short of the flag, with up to 600 frames to reach it.
		hero.setPosition(flag.getX() - 100, hero.getY());
		for (int i = 0; i < 600 && find(LevelCompletedDialog.class) == null; i++)
			frames(1);
		assertNotNull(find(LevelCompletedDialog.class));
		// Completion sends code 102 and saves to preferences, which a new GameProgress reads back.
		assertTrue(codes.contains(102));
		GameProgress saved = new GameProgress();
		assertEquals(1, saved.getCompletedLevel());
		assertTrue(saved.getLevelScore(1) > 500);
		// The saved best distance equals this run's distance, since nothing was saved before.
		assertEquals(hero.getDistance(), saved.getBestDistance(1));

		tap("ok_btn");
		frames(10);
		assertTrue(Play.game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void job10_fallingOffShowsLevelFailedAndRetryRestarts() {
		Hero hero = Play.level();
		// Below the floor, 90 frames let him die and the failed menu, a MainMenu, appear.
		hero.setPosition(hero.getX(), -300);
		frames(90);
		assertTrue(hero.isDead());
		assertNotNull(find(MainMenu.class));
		LevelScreen failed = level();
		tap("retry_btn");
		assertTrue(level() instanceof Level1);
		// Retry builds a new Level1 screen rather than reusing the failed one.
		assertNotSame(failed, level());
	}

	@Test
	public void job11_progressSurvivesARestart() {
		GameProgress progress = new GameProgress();
		progress.setMoney(700);
		progress.setCompletedLevel(1);
		progress.updateLevelScore(1, 900);
		// setItemCount(2, 3) is read back below as getUpgradeLevel(2) of 3.
		progress.setItemCount(2, 3);
		progress.setSoundMuted(true);
		// restart keeps the preference folder, so the new app reads what was written here.
		Headless.restart();
		Play.boot();
		tap("play_btn");
		assertTrue(shows("700") && shows("900"));
		GameProgress restarted = SuperPlatformerGame.settings;
		assertEquals(1, restarted.getCompletedLevel());
		assertEquals(3, restarted.getUpgradeLevel(2));
		assertTrue(restarted.isSoundMuted());
	}

	@Test
	public void job12_savedTogglesSilenceMusicAndSoundsFromTheStart() {
		new GameProgress().setMusicMuted(true);
		new GameProgress().setSoundMuted(true);
		Play.boot();
		// Muted music still plays, but at volume 0; the level music later starts the same way.
		assertTrue(music("intro").isPlaying());
		assertEquals(0, music("intro").getVolume(), 0);
		tap("play_btn");
		tap("level_icon");
		// With sound muted, taps play no click.
		assertFalse(Headless.played.contains("sounds/click.mp3"));
		assertFalse(music("intro").isPlaying());
		assertTrue(music("level1").isPlaying());
		assertEquals(0, music("level1").getVolume(), 0);
	}
}

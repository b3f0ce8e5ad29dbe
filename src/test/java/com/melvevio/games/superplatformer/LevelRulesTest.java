/*
 * Each test boots the game through Play into level 1 and acts on the live LevelScreen. It places
 * bodies at the hero's spot, uses PunchEnemy as a known attacker, and reads the coin total from
 * the CoinCounter label. The GameProgress created before boot uses the same saved preferences as
 * the game. Values set on it before Play.level() are what the game loads, and values read from it
 * afterwards are what the game saved.
 */
package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.Play.find;
import static com.melvevio.games.superplatformer.Play.frames;
import static com.melvevio.games.superplatformer.Play.key;
import static com.melvevio.games.superplatformer.Play.shows;
import static com.melvevio.games.superplatformer.Play.standing;
import static com.melvevio.games.superplatformer.Play.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.enemies.EnemyBase;
import com.melvevio.games.superplatformer.enemies.PunchEnemy;
import com.melvevio.games.superplatformer.hud.CoinCounter;
import com.melvevio.games.superplatformer.upgrade.LevelSelectScreen;

import org.junit.Before;
import org.junit.Test;

/** Level rules (pickups, damage, kills, mystery boxes) and the level's endings, in a running Level1. */
public class LevelRulesTest {

	/**
	 * Seeded before the game boots and read afterwards to see what the game stored.
	 */
	private GameProgress saved;

	@Before
	public void start() {
		Headless.start();
		saved = new GameProgress();
	}

	private static LevelScreen level() {
		return (LevelScreen) Play.game.getScreen();
	}

	/** Puts the body where the hero is, in the level. */
	private static <T extends Body> T atHero(T body) {
		// The body takes the hero's current centre, so he overlaps it on the next frame.
		Hero hero = level().hero;
		body.setPosition(hero.getX(), hero.getY());
		level().addEntity(body);
		return body;
	}

	private static PunchEnemy enemy(float x) {
		PunchEnemy enemy = new PunchEnemy();
		enemy.setTarget(level().hero);
		enemy.setLevel(level());
		// 128 is the floor top the hero lands on, so a centre half the enemy's height above it
		// stands the enemy on the floor.
		enemy.setPosition(x, 128 + enemy.getHeight() / 2);
		level().addEntity(enemy);
		return enemy;
	}

	private static int coins() {
		// The counter label holds only digits, so it parses as the number of coins collected.
		return Integer.parseInt(text(CoinCounter.class));
	}

	@Test
	public void bulletsAndMeatAddTheirAmountPlusTheItemBonusAndMeatIsEaten() {
		// Item 5 at upgrade level 3 is saved before boot, so the level starts with that item's
		// bonus.
		saved.setItemCount(5, 3);
		Play.level();
		frames(10);
		atHero(new BonusItem(10)).setFloating(true);
		atHero(new MeatPickup(2)).setFloating(true);
		frames(2);
		assertEquals(12, level().getBulletCount());
		assertEquals(4, level().getMeatCount());
		// W eats one piece of meat, so the count goes from 4 to 3.
		key(Input.Keys.W);
		assertEquals(3, level().getMeatCount());
	}

	@Test
	public void potionsHealUpToTheMaximumAndAddEnergy() {
		Hero hero = Play.level();
		frames(10);
		// One PunchEnemy hit removes a fifth of health, 1 to 0.8.
		hero.takeHit(new PunchEnemy());
		assertEquals(0.8f, hero.getHealthRatio(), 0.001f);
		// 100 is more than the missing 0.2, but health stops at the full ratio of 1.
		atHero(new HealthEnergyPickup(100, 0));
		frames(2);
		assertEquals(1, hero.getHealthRatio(), 0);
		float energy = hero.getEnergyRatio();
		atHero(new HealthEnergyPickup(30, 1));
		frames(2);
		assertEquals(energy + 0.3f, hero.getEnergyRatio(), 0.01f);
	}

	@Test
	public void anEnemyTouchHurtsTheHeroOnceWhileHeIsHurt() {
		Hero hero = Play.level();
		frames(10);
		// 40 to the right, the enemy keeps touching him for 10 frames, yet health falls only once,
		// to 0.8.
		enemy(hero.getX() + 40);
		frames(10);
		assertEquals(0.8f, hero.getHealthRatio(), 0.001f);
		assertFalse(hero.isDead());
	}

	@Test
	public void anEnemyHitKnocksTheHeroAwayFromTheEnemy() {
		Hero hero = standing();
		float x = hero.getX();
		enemy(x + 40);
		frames(10);
		// An enemy on the right pushes him left. The hit from an enemy placed on his left must
		// give a positive x velocity.
		assertTrue(hero.getHealthRatio() < 1 && hero.getX() < x);
		PunchEnemy left = new PunchEnemy();
		left.setPosition(hero.getX() - 40, hero.getY());
		hero.takeHit(left);
		assertTrue(hero.velocity.x > 0);
	}

	@Test
	public void attacksCycleThroughThreeComboSteps() {
		Hero hero = standing();
		for (int press = 0; press < 4; press++) {
			key(Input.Keys.L);
			// 20 frames let each attack finish before the next key press.
			frames(20);
		}
		// the fourth attack was the first step again, so the next one is the second
		assertEquals(2, hero.combo);
	}

	@Test
	public void dartsLeaveAtTheSameHeightWhicheverWayTheyAreThrown() {
		standing();
		level().throwDart(true);
		level().throwDart(false);
		float[] heights = new float[2];
		int darts = 0;
		// The two darts are the only Bullet bodies, one per direction.
		for (Body body : level().getEntities())
			if (body instanceof Bullet)
				heights[darts++] = body.getY();
		assertEquals(2, darts);
		assertEquals(heights[0], heights[1], 0);
	}

	@Test
	public void healthAtZeroKillsTheHeroAndTheFailedMenuLeadsHome() {
		Hero hero = Play.level();
		frames(10);
		// Five hits of 0.2 each take health from 1 to 0.
		for (int i = 0; i < 5; i++)
			hero.takeHit(new PunchEnemy());
		assertTrue(hero.isDead());
		// 150 frames let the death play out until the failed menu, a MainMenu, shows.
		frames(150);
		assertNotNull(find(MainMenu.class));
		Play.tap("home_btn");
		frames(10);
		assertTrue(Play.game.getScreen() instanceof LevelSelectScreen);
	}

	@Test
	public void twoHeroAttacksKillAnEnemyWhichDropsItsCoin() {
		Hero hero = standing();
		// At 70 to the right the enemy is within the hero's attack; the first hit leaves it alive
		// and the second kills it.
		PunchEnemy enemy = enemy(hero.getX() + 70);
		// One coin to drop gives a Bonus at the enemy's x to look for.
		enemy.setFirstDropCount(1);
		int bodies = level().getEntities().size;
		key(Input.Keys.L);
		frames(20);
		assertFalse(enemy.isDead());
		key(Input.Keys.L);
		frames(20);
		assertTrue(enemy.isDead());
		boolean dropped = false;
		for (Body body : level().getEntities())
			dropped |= body instanceof Bonus && Math.abs(body.getX() - enemy.getX()) < 1;
		assertTrue(dropped);
		assertTrue(level().getEntities().size > bodies);
	}

	@Test
	public void aMysteryBoxGivesOneCoinForEachHitFromBelow() {
		Hero hero = standing();
		// the map is picked at random; on some an enemy or its shot knocks the hero from under the box
		for (Body body : level().getEntities())
			if (body instanceof EnemyBase || body instanceof EnemyShot)
				level().removeBody(body);
		MysteryBox box = find(MysteryBox.class);
		// Two coins: each jump from under the box should raise the counter by exactly one.
		box.setCoins(2);
		// Only x moves, so the hero stays on the floor directly under the box.
		hero.setPosition(box.getX(), hero.getY());
		for (int hit = 1; hit <= 2; hit++) {
			frames(5);
			key(Input.Keys.A);
			// 40 frames cover the jump up, the hit and the coin being counted.
			frames(40);
			assertEquals(hit, coins());
		}
	}

	@Test
	public void completionKeepsTheBestResultsAndAddsTheCoinsToTheMoney() {
		// The saved values are set higher than one run can reach. Completed level 3 must stay
		// above level 1, and the score and distance must stay at 999999.
		saved.setMoney(1000);
		saved.setCompletedLevel(3);
		saved.updateLevelScore(1, 999999);
		saved.updateBestDistance(1, 999999);
		Hero hero = Play.level();
		frames(150);
		// 100 short of the flag, the running hero gets up to 600 frames to reach it and bring up
		// the dialog.
		hero.setPosition(find(Flag.class).getX() - 100, hero.getY());
		for (int i = 0; i < 600 && find(LevelCompletedDialog.class) == null; i++)
			frames(1);
		// The dialog shows the kept best score, not this run's, and the coins from this run were
		// counted.
		assertTrue(shows("999999") && coins() > 0);
		// Coins from the run are added to the saved money, not used to replace it.
		assertEquals(1000 + coins(), saved.getMoney());
		assertEquals(3, saved.getCompletedLevel());
		assertEquals(999999, saved.getLevelScore(1));
		assertEquals(999999, saved.getBestDistance(1));
	}
}

package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.superplatformer.enemies.EnemyBase;
import com.melvevio.games.superplatformer.enemies.ShootingEnemy;
import com.melvevio.games.superplatformer.enemies.SpikeEnemy;

import java.lang.reflect.Field;

import org.junit.Test;

/** Every enemy type, set in a running level as the map loader sets it, hurts the hero. */
public class EnemiesTest {

	private static final String[] TYPES = {"ArrowEnemy", "AxeEnemy", "AxeEnemy2", "BeamEnemy", "ChaserEnemy",
			"DashEnemy", "DashEnemy2", "DashEnemy22", "DashingEnemy", "HeavyLaserEnemy", "KnifeEnemy", "LaserEnemy",
			"PunchEnemy", "RangedEnemy", "ShootingEnemy", "SpikeEnemy", "WaterEnemy", "WaveEnemy", "WaveEnemy2",
			"WaveEnemy3"};

	@Test
	public void everyEnemyTypeHurtsAHeroStandingInFrontOfIt() throws Exception {
		for (String type : TYPES) {
			Headless.start();
			Hero hero = Play.standing();
			LevelScreen level = (LevelScreen) Play.game.getScreen();

			// ShootingEnemy rolls each attack at random, not every roll reaches a standing hero, and it
			// flees out of range after one or two: a fresh enemy of the type gets up to five tries
			for (int tries = 0; tries < 5 && hero.getHealthRatio() == 1; tries++) {
				EnemyBase enemy = create(type, hero);
				enemy.setPosition(hero.getX() + (enemy instanceof SpikeEnemy ? 0 : 200), 128 + enemy.getHeight() / 2);
				level.addEntity(enemy);
				Play.frames(180);
			}
			assertTrue(type, hero.getHealthRatio() < 1);
		}
	}

	/** A new enemy of the type, set up as the map loader sets it up, not yet in the level. */
	private static EnemyBase create(String type, Hero hero) throws Exception {
		EnemyBase enemy = (EnemyBase) Class.forName(EnemyBase.class.getPackage().getName() + "." + type)
				.getConstructor().newInstance();
		if (!(enemy instanceof SpikeEnemy))
			enemy.getClass().getMethod("setTarget", Hero.class).invoke(enemy, hero);
		if (enemy instanceof ShootingEnemy)
			((ShootingEnemy) enemy).setAimer(new Aimer());
		enemy.setLevel((LevelScreen) Play.game.getScreen());
		return enemy;
	}

	/** The sheet cell the enemy's sprite shows. */
	private static int frame(EnemyBase enemy) throws Exception {
		Field frame = AnimatedSprite.class.getDeclaredField("frame");
		frame.setAccessible(true);
		for (Actor child : enemy.getChildren())
			if (child instanceof AnimatedSprite)
				return frame.getInt(child);
		throw new AssertionError("no sprite");
	}

	@Test
	public void anEnemyKilledDuringAOneShotClipShowsItsDeathFrame() throws Exception {
		Headless.start();
		Hero hero = Play.level();
		for (String type : TYPES) {
			EnemyBase killed = create(type, hero);
			killed.onHit(hero, 1000);
			// a light hit plays a one-shot clip that holds the animation lock; the killing hit comes during it
			EnemyBase hurt = create(type, hero);
			hurt.onHit(hero, 0.01f);
			hurt.onHit(hero, 1000);
			assertTrue(type, hurt.isDead());
			assertEquals(type, frame(killed), frame(hurt));
		}
	}

	@Test
	public void anEnemyThatTurnsAroundFacesTheWayItThenWalks() throws Exception {
		Headless.start();
		Hero hero = Play.standing();
		LevelScreen level = (LevelScreen) Play.game.getScreen();
		for (String type : TYPES) {
			if (type.equals("SpikeEnemy") || type.equals("ShootingEnemy"))
				continue;
			EnemyBase enemy = create(type, hero);
			// out of its range and not steering toward the hero, it walks on its own
			enemy.sightRange = 0;
			enemy.setPosition(hero.getX() + 750, 128 + enemy.getHeight() / 2);
			level.addEntity(enemy);
			Play.frames(30);
			enemy.turnAround();
			float facing = Math.signum(enemy.getScaleX());
			Play.frames(1);
			assertEquals(type, Math.signum(enemy.getScaleX()), facing, 0);
			level.removeBody(enemy);
		}
	}
}

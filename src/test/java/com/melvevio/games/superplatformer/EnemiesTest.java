package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertTrue;

import com.melvevio.games.superplatformer.enemies.EnemyBase;
import com.melvevio.games.superplatformer.enemies.ShootingEnemy;
import com.melvevio.games.superplatformer.enemies.SpikeEnemy;

import org.junit.Test;

/** Job 7: every enemy type, set in a running level as the map loader sets it, hurts the hero. */
public class EnemiesTest {

	private static final String[] TYPES = {"ArrowEnemy", "AxeEnemy", "AxeEnemy2", "BeamEnemy", "ChaserEnemy",
			"DashEnemy", "DashEnemy2", "DashEnemy22", "DashingEnemy", "HeavyLaserEnemy", "KnifeEnemy", "LaserEnemy",
			"PunchEnemy", "RangedEnemy", "ShootingEnemy", "SpikeEnemy", "WaterEnemy", "WaveEnemy", "WaveEnemy2",
			"WaveEnemy3"};

	@Test
	public void everyEnemyTypeHurtsAHeroStandingInFrontOfIt() throws Exception {
		for (String type : TYPES) {
			Headless.start();
			Hero hero = Play.level();
			LevelScreen level = (LevelScreen) Play.game.getScreen();
			Play.frames(10);
			hero.fixedSpeed = true;
			hero.setVelocityX(0);

			// ShootingEnemy rolls each attack at random, not every roll reaches a standing hero, and it
			// flees out of range after one or two: a fresh enemy of the type gets up to five tries
			for (int tries = 0; tries < 5 && hero.getHealthRatio() == 1; tries++) {
				EnemyBase enemy = (EnemyBase) Class.forName(EnemyBase.class.getPackage().getName() + "." + type)
						.getConstructor().newInstance();
				if (!(enemy instanceof SpikeEnemy))
					enemy.getClass().getMethod("setTarget", Hero.class).invoke(enemy, hero);
				if (enemy instanceof ShootingEnemy)
					((ShootingEnemy) enemy).setAimer(new Aimer());
				enemy.setLevel(level);
				enemy.setPosition(hero.getX() + (enemy instanceof SpikeEnemy ? 0 : 200), 128 + enemy.getHeight() / 2);
				level.addEntity(enemy);
				Play.frames(180);
			}
			assertTrue(type, hero.getHealthRatio() < 1);
		}
	}
}

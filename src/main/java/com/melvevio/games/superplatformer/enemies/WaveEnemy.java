/*
 * An enemy that walks while its target hero is out of horizontal range, idles within
 * playerDetectRange, and on a random timer fires a projectile through world.fireEnemyShot. Its
 * constructor sets armor 3 and shieldValue 1. update counts down attackDelay to fire, thinkTimer
 * to re-face, wanderTimer to test range and start attacks, and recoverTimer to pause walking after
 * a hit. While airborne it holds a still frame instead of walking. The busy flag, cleared by
 * WaveEnemyListener, protects one-shot animations from non-forced switches.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteAnimation;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class WaveEnemy extends EnemyBase {

	protected boolean facingRight;

	/**
	 * Private and set only by setTarget. It must be set before the first update, since thinkTimer
	 * starts at 0 and moveTowardTarget reads it at once.
	 */
	private com.melvevio.games.superplatformer.Hero target;
	private float targetInRange;
	private float wanderTimer;
	private float thinkTimer;
	private float attackDelay;
	private float recoverTimer;

	// set while a non-looping animation plays; cleared when it completes
	protected boolean busy;



	protected SpriteAnimation animation;
	protected float walkSpeed = 100;
	protected int currentAnim = -1;

	protected int[] idleFrames = {7,8,9,10,9,8,7};
	protected int[] walkFrames = {0,1,2,3,4,5,6};
	/**
	 * Frame 28 repeats four times, holding the last pose for 4 of the 7 frames, about 0.33 s at 12
	 * fps.
	 */
	protected int[] attackFrames = {25,26,27,28,28,28,28};
	protected int[] jumpFrames = {11,11,11,12,12};
	protected int[] hurtFrames = {11,11,12,12};
	protected int deathFrame = 13;


	public WaveEnemy() {

		wanderTimer = 0.3f;

		health = 10;
		damageMultiplier = 1;
		projectileDamage = 7;
		projectileSize = 5;
		projectileSpeed = 200;
		projectileLife = 30;
		projectileGravity = 0.4f;
		armor = 3;
		shieldValue = 1;

		throwCooldown = 0.2f;

		playerDetectRange = 250;
		projectileWidth = 200;
		projectileSpread = 0f;
		projectileStops = false;
		attackEffect = "eatk_wave1";

		animation = new SpriteAnimation(SuperPlatformerGame.atlas.findRegion("enemy1"),250,250);
		setSize(60,170);
		this.setAnimation(animation);
		animation.setFps(12);
		animation.setListener(new WaveEnemyListener(this));
	}

	private void moveTowardTarget () {

		// Re-faces only when the target is within verticalRange above this body's bottom and
		// within sightRange horizontally.
		if(target.getY() - getBottom() < verticalRange ) {

			float dx = target.getX() - getX();

			if (target.getX() > getX() &&  dx < sightRange && dx > 0){

				facingRight= true;
				setFacing(-1);
			} else if (target.getX() < getX() && dx > -sightRange && dx < 0){

				facingRight = false;
				setFacing(1);
			}


		}

	}

	private  boolean updateTargetInRange (){

		boolean inRange = false;

		float dx = target.getX() - getX();

		// Inclusive bounds: with 250, a dx of -250 counts as in range.
		if (dx <= playerDetectRange && dx >= -playerDetectRange) {

			targetInRange = 1;
			inRange = true;

		} else {
			targetInRange = 0;
		}

		return inRange;

	}


	public void prepareAttack (){

		// Plays the attack animation itself. When update has just requested code 4, this call
		// matches currentAnim and returns early, so only callers outside update depend on it.
		playAnimation(4);
		attackDelay = throwCooldown;
	}



	@Override
	protected void die () {
		// Forced, so the death frame replaces a running one-shot animation.
		setAnimation(6, true);
		super.die();
	}




	protected void playAnimation (int a){
		setAnimation(a,false);
	}

	protected void setAnimation (int a,boolean force){

		// Ignoring repeats keeps the loops from restarting on every frame.
		if(currentAnim == a ) {
			return;
		}

		if(busy) {
			if(force) {
				busy = false;
			} else {
				return;
			}
		}

		int oldAnim = currentAnim;
		currentAnim = a;

		switch(currentAnim) {
			case 0:
				animation.play(idleFrames, true);
				break;

			case 1:
				animation.play(walkFrames, true);
				break;

			case 2:
				animation.showFrame(0+18);
				break;

			case 3:
				animation.play(jumpFrames, false);
				busy = true;
				break;

			case 4:
				animation.play(attackFrames, false);
				busy = true;
				break;

			case 5:
				animation.play(hurtFrames, false);
				busy = true;
				break;

			case 6:
				animation.showFrame(deathFrame);
				break;

			default:
				// An unknown code keeps the previous currentAnim and animation.
				currentAnim = oldAnim;
				break;
		}

	}


	@Override
	public void onHit (Enemy enemy) {
		super.onHit(enemy);

		if(health > 0) {
			// At 0.8 s, this is the longest recovery in this class; bullets give 0.4 s and hero
			// hits 0.2 s.
			recoverTimer = 0.8f;
			playAnimation(3);
			if (enemy.getX() < getX()) {
				setVelocityX(200);
			} else {
				setVelocityX(-200);
			}
		} else {
			die();
		}

	}

	@Override
	public void onHit(Bullet bullet) {
		super.onHit(bullet);


		if(health > 0 ) {
			recoverTimer = 0.4f;
			playAnimation(5);
			// Faces the bullet's side while the 400 push carries it away.
			if (bullet.getX() < getX()) {
				facingRight = false;
				setFacing(1);
				setVelocityX(400);
			} else {
				facingRight = true;
				setFacing(-1);
				setVelocityX(-400);
			}
		} else {
			// A killing bullet adds an upward push of 200 before die.
			setVelocityY(200);
			die();
		}




	}

	public void setTarget (com.melvevio.games.superplatformer.Hero t){
		target = t;
	}



	@Override
	public void onHit (com.melvevio.games.superplatformer.Hero hero,float damage){
		super.onHit(hero,damage);

		if (health > 0) {
			recoverTimer = 0.2f;
			playAnimation(3);


			if (hero.getX() < getX()) {
				setVelocityX(800);
			} else {
				setVelocityX(-800);
			}

			// Hero hits add 250 upward on top of the 800 push on X.
			setVelocityY(250);

		} else {
			die();
		}





	}

	public void setAttackSpawner (com.melvevio.games.superplatformer.LevelScreen spawner) {
		world = spawner;
	}



	@Override
	public void turnAround() {
		if (facingRight) {
			facingRight = false;
			setFacing(1);
		} else {
			facingRight = true;
			setFacing(-1);
		}
	}

	@Override
	public void faceTarget (com.melvevio.games.superplatformer.Hero target){
		// Only facingRight changes, and an equal X sets false; setFacing follows on the next
		// walking frame.
		if (target.getX() > getX()) {
			facingRight = true;
		} else {
			facingRight = false;
		}
	}

	@Override
	protected void onBlocked (Body body){
		turnAround();
	}

	@Override
	public void update (float delta) {

		if (!dead) {

			if (attackDelay > 0) {
				attackDelay -= delta;
				// Fires once per prepareAttack, when the countdown crosses zero.
				if (attackDelay <= 0) {

					SuperPlatformerGame.audio.playSound("enemy_attack");
					world.fireEnemyShot(
							facingRight,
							getX(),getY(), attackEffect, projectileDamage, projectileSize, projectileSpeed,
							projectileLife, projectileGravity, projectileBounce, projectileStops, projectileWidth,
							projectileSpread, attackCount, projectileOffset);
				}
			}

			if (thinkTimer >= 0 ) {
				thinkTimer -= delta;

				if (thinkTimer < 0) {
					moveTowardTarget();
					thinkTimer = (float) (Math.random() * 1);
				}
			}


			// Reset to 0.25 below on each frame the target is out of range, recovered and isInAir() is
			// false. It only expires outside those frames.
			if (wanderTimer >= 0) {
				wanderTimer -= delta;



				// Keeps targetInRange fresh on every frame the timer runs.
				updateTargetInRange();

				if (wanderTimer < 0) {

					if (updateTargetInRange()) {
						playAnimation(4);
						prepareAttack();
					}

					// While the target stays in range, checks come 1 to 5 s apart.
					wanderTimer = (float) (Math.random() * 4 + 1);
				}

			}

			if (targetInRange > 0) {
				// While busy, this is a no-op, so idle resumes only after the attack animation
				// completes.
				playAnimation(0);
			} else {

				// Skipping the walk branch while recovering keeps its per-frame setVelocityX from
				// erasing the knockback.
				if (recoverTimer <= 0 ) {

					// When isInAir() is true, it holds frame 18 (anim 2) instead and does not reset
					// wanderTimer.
					if (!isInAir()) {
						playAnimation(1);
						wanderTimer = 0.25f;



						if (facingRight) {
							setFacing(-1);

							setVelocityX(walkSpeed);

						} else {
							setFacing(1);
							setVelocityX(-walkSpeed);
						}


					} else {
						playAnimation(2);


					}
				}
			}


			if (recoverTimer > 0) {
				recoverTimer -= delta;

			}



		}

		// The base update runs even for a dead enemy.
		super.update(delta);
	}
}

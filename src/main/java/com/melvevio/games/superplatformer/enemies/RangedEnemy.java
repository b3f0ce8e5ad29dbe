/*
 * An enemy that walks while its target hero is out of horizontal range, idles within
 * playerDetectRange, and on a random timer plays its attack animation and fires one projectile
 * through world.fireEnemyShot. update counts down attackDelay to fire, thinkTimer to re-face
 * toward the target, and wanderTimer to test range and start attacks. It also counts down
 * recoverTimer, which the onHit handlers set to hold off walking during knockback. The walk branch
 * ignores whether the body is airborne. knockbackble is switched on in the constructor and off in
 * die.
 */
package com.melvevio.games.superplatformer.enemies;

import com.melvevio.games.SpriteAnimation;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.Bullet;
import com.melvevio.games.superplatformer.Enemy;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class RangedEnemy extends EnemyBase {

	/**
	 * Private and set only by setTarget; the first update already dereferences it, because
	 * thinkTimer starts at 0.
	 */
	private com.melvevio.games.superplatformer.Hero target;

	private float targetInRange;
	private float wanderTimer;

	private float thinkTimer;
	private float attackDelay;
	private float recoverTimer;


	protected boolean facingRight;



	protected SpriteAnimation animation;
	protected float walkSpeed = 200;
	protected int currentAnim = -1;


	protected int[] idleFrames = {7,8,9,10,9,8,7};
	/**
	 * The walk loop holds frame 0 alone, the same frame that code 2 shows.
	 */
	protected int[] walkFrames = {0};
	protected int[] attackFrames = {1,2,3,4,5,6};
	protected int[] jumpFrames = {11,11,11,12,12};
	protected int[] hurtFrames = {0+11,0+11,0+12,0+12};
	protected int deathFrame = 13;


	// set while a non-looping animation plays; cleared when it completes
	protected boolean busy;


	public RangedEnemy() {

		wanderTimer = 0.3f;

		health = 12;
		damageMultiplier = 1;
		projectileDamage = 7;
		projectileSize = 1;
		projectileSpeed = 300;
		projectileLife = 30;
		projectileGravity = 0.5f;


		throwCooldown = 0.2f;

		playerDetectRange = 250;
		projectileWidth = 200;
		projectileSpread = 0f;
		projectileStops = false;
		knockbackble = true;
		attackEffect = "eatk_wave5";
		attackCount = 1;

		animation = new SpriteAnimation(SuperPlatformerGame.atlas.findRegion("enemy4"),250,250);
		setSize(64,100);
		this.setAnimation(animation);
		animation.setFps(12);
		animation.setListener(new RangedEnemyAnimationListener(this));
	}



	private void moveTowardTarget () {

		// Changes heading only when the target is within verticalRange above the body's bottom and
		// within sightRange on either side.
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

		// Both bounds are inclusive: with 250, a dx of 250 counts and 250.5 does not.
		if (dx <= playerDetectRange && dx >= -playerDetectRange) {

			targetInRange = 1;
			inRange = true;

		} else {
			targetInRange = 0;
		}

		return inRange;

	}


	public void prepareAttack (){
		// Arms the shot that update fires once this countdown drops to zero or below.
		attackDelay = throwCooldown;
	}


	@Override
	protected void die () {
		// Forced, so the death frame replaces a one-shot animation that is still playing.
		setAnimation(6, true);
		knockbackble = false;
		super.die();
	}




	protected void playAnimation (int a){
		setAnimation(a,false);
	}

	protected void setAnimation (int a,boolean force){

		// A repeat request is ignored, so the idle and walk loops are not restarted on every
		// frame.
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
				animation.showFrame(0);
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
				// Unknown codes leave both currentAnim and the animation as they were.
				currentAnim = oldAnim;
				break;
		}

	}


	@Override
	public void onHit (Enemy enemy) {
		super.onHit(enemy);

		if(health > 0) {
			// A collision with another enemy gives 0.1 s of recovery and a 200 push away from its
			// X.
			recoverTimer = 0.1f;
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
			// Turns toward the bullet's side while the 400 push carries it the other way.
			recoverTimer = 0.4f;
			playAnimation(5);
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
			// Hero hits push hardest: 800 on X and 250 upward.
			recoverTimer = 0.2f;
			playAnimation(3);


			if (hero.getX() < getX()) {
				setVelocityX(800);
			} else {
				setVelocityX(-800);
			}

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
		// Sets only facingRight. The next walking frame reapplies setFacing from it.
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
				// Fires once per armed countdown, on the frame it crosses zero.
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


			if (wanderTimer >= 0) {
				wanderTimer -= delta;



				// Keeps targetInRange current on every frame the timer counts down.
				updateTargetInRange();

				if (wanderTimer < 0) {

					if (updateTargetInRange()) {
						playAnimation(4);
						prepareAttack();
					}

					// While the target stays in range, range checks and attacks come 1 to 4 s
					// apart.
					wanderTimer = (float) (Math.random() * 3 + 1);
				}

			}

			// In range plays idleFrames. Otherwise, once recovered, it plays walkFrames and passes
			// walkSpeed to setVelocityX().
			if (targetInRange > 0) {
				playAnimation(0);
			} else {

				// While recovering, the walk branch is skipped, because it would overwrite the
				// knockback velocity from onHit.
				if (recoverTimer <= 0 ) {

					playAnimation(1);
					// Reset on each walking frame, so once the target enters range the first
					// attack check follows within about 0.2 s.
					wanderTimer = 0.2f;

					if (facingRight) {
						setFacing(-1);

						setVelocityX(walkSpeed);

					} else {
						setFacing(1);
						setVelocityX(-walkSpeed);
					}
				}
			}


			if (recoverTimer > 0) {
				recoverTimer -= delta;

			}



		}

		// The base update runs even when dead.
		super.update(delta);
	}
}

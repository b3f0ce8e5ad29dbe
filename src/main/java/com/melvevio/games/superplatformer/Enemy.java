/*
 * Gravity-free projectile body that moves horizontally and reports its life as MessageEvents: type
 * 1 when it hits or is blocked, type 2 when its launch timer runs out or it leaves the view. Each
 * launch method sets the timer, piercing flag and speed cap, setDirection sets facing and
 * velocity, and setType swaps the visual. TouchListener, which casts the event's actor to Enemy,
 * turns these events into screen actions.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.MessageEvent;
import com.melvevio.games.SpriteAnimation;
import com.melvevio.games.physics.Body;

public class Enemy extends Body {

	/**
	 * An int, so the compound subtraction in update truncates and lowers it by exactly one per
	 * update when delta is between 0 and 1; 0 means no countdown.
	 */
	private int stateTimer;
	
	private float speed;
	/**
	 * Computed once per instance, e.g. upgrade level 3 gives 8; pooled instances keep that value.
	 */
	private float damage = SuperPlatformerGame.settings.getUpgradeLevel(2) + 5;
	private int walkSpeed = 50;

	private boolean charging;
	
	private LevelScreen stage;

	public Enemy() {
		Image sprite = new Image(SuperPlatformerGame.atlas.findRegion("attack_null"));
		setImage(sprite);
		setMaxSpeed(walkSpeed);

		// PhysicsWorld skips gravity for this body; with an 800-wide view it counts as out of view
		// once it is more than 80 beyond the edge.
		noGravity = true;
		viewMargin = 0.1f;
		
		friction = 0;
		drag = 0;
		bounce = 0;
	}
	
	@Override
	public void onOutOfView() {
		MessageEvent action = new MessageEvent(2);
		fire(action);
	}
	
	public void launch(){
		stateTimer = 15;
		charging = false;
		setMaxSpeed(walkSpeed);
	}
	
	public void launchDown(){
		stateTimer = 60;
		charging = false;
		// 50 / 2.5 gives a cap of 20.
		setMaxSpeed(walkSpeed /2.5f);
	}
	
	public void launchMissile(){
		stateTimer = 20;
		charging = true;
		setMaxSpeed(walkSpeed * 1.5f);
	}
	
	public void launchHigh(){
		stateTimer = 20;
		charging = false;
		setMaxSpeed(walkSpeed );
	}
	
	public float getDamage() {
		return damage;
	}
	public boolean isPiercing() {
		return charging;
	}
	
	
	/**
	 * Both visuals are cleared first, so only the chosen one remains; a value other than 0, 1 or 2
	 * leaves neither.
	 */
	public void setType(int state) {
		setAnimation( (SpriteAnimation)null );
		setImage((Image)null);

		if(state == 1){
			SpriteAnimation animation = new SpriteAnimation(SuperPlatformerGame.atlas.findRegion("attack_range"),50, 250);
			animation.setFrameRate(12);
			setAnimation(  animation );
			animation.play(new int[]{0,3,3,1,4,4,0,4,4,2,3,3,3,4,1,4,1,3,3,4,4,1,2,3,3,4,4},false);
		}else if(state == 2){
			SpriteAnimation animation = new SpriteAnimation(SuperPlatformerGame.atlas.findRegion("attack_unti"),200,120);
			animation.setFrameRate(24);
			setAnimation(  animation );
			animation.play(new int[]{0,1,2,0,1,2,0,1,1,2,0,1,1},false);
		}else if (state == 0){
			
			setImage( new Image(SuperPlatformerGame.atlas.findRegion("attack_null") ));
			
		}
	}
	public void setLevel(LevelScreen stage) {
		this.stage = stage;
	}
	
	

	/**
	 * The sign of speed follows facing, e.g. false and 300 give an x velocity of -300.
	 */
	public void setDirection(boolean right,float speed) {

		setVelocity(0, 0);
		if (right) {
			this.speed = speed;
			setFacing( 1 );
		} else {
			this.speed = -speed;
			setFacing( -1);

		}
		this.setVelocityX(this.speed);
	}

	public void launchRandom() {
		stateTimer = 12;
		charging = false;
		setMaxSpeed(walkSpeed);
	}

	@Override
	public void onHit(Body other) {

		super.onHit(other);

		MessageEvent action = new MessageEvent(1);
		fire(action);
		// Only a MysteryBox hit with zero contact depth is hidden. setLevel must have run first,
		// or stage is null here.
		if (contact.depth == 0 && other instanceof MysteryBox) {
			MysteryBox box = (MysteryBox) other;
			stage.onCoinBlockHit(box);
		}
	}

	/**
	 * Same as the two-argument form with a fixed speed of 800.
	 */
	public void setDirection(boolean right) {

		setVelocity(0, 0);
		if (right) {
			speed = 800;
			setFacing( 1);
		} else {
			speed = -800;
			setFacing(-1);

		}
		this.setVelocityX(speed);

	}

	@Override
	public void onBlocked(Body other) {
		MessageEvent action = new MessageEvent(1);
		fire(action);
	}

	@Override
	public void update(float delta) {
		
		// After a launch with 15, event 2 fires on the fifteenth update; the timer then stays at
		// or below zero, so it fires only once.
		if(stateTimer > 0){
			stateTimer -= delta;
			if(stateTimer <= 0){
				MessageEvent action = new MessageEvent(2);
				fire(action);
			}
		}
		
		super.update(delta);
	}

}

/*
 * Runs one level of a side-scrolling platformer on top of a physics world that reports overlaps
 * through onCollision. The constructor loads a Tiled map and turns three named object layers into
 * solid bodies, breakable blocks and spawned entities; every other layer is drawn. It then builds
 * the touch buttons and HUD, and opens paused behind a tutorial panel. Each frame,
 * renderBackground merges keyboard flags with button presses into hero controls, advances the
 * blink and countdown timers and refreshes the HUD. The state field gates all of this: START takes
 * input, PAUSE freezes the world, and FINISH clears the controls; level completion writes score,
 * distance and money to the game settings.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapObjects;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Align;
import com.melvevio.AbstractListener;
import com.melvevio.games.physics.Entity;
import com.melvevio.games.physics.Body;
import com.melvevio.games.physics.PhysicsWorld;
import com.melvevio.games.superplatformer.ui.SwitchBridge;
import com.melvevio.games.superplatformer.enemies.AxeEnemy;
import com.melvevio.games.superplatformer.enemies.AxeEnemy2;
import com.melvevio.games.superplatformer.enemies.BeamEnemy;
import com.melvevio.games.superplatformer.enemies.ChaserEnemy;
import com.melvevio.games.superplatformer.enemies.DashEnemy;
import com.melvevio.games.superplatformer.enemies.DashEnemy2;
import com.melvevio.games.superplatformer.enemies.DashEnemy22;
import com.melvevio.games.superplatformer.enemies.DashingEnemy;
import com.melvevio.games.superplatformer.enemies.EnemyBase;
import com.melvevio.games.superplatformer.enemies.HeavyLaserEnemy;
import com.melvevio.games.superplatformer.enemies.KnifeEnemy;
import com.melvevio.games.superplatformer.enemies.LaserEnemy;
import com.melvevio.games.superplatformer.enemies.PunchEnemy;
import com.melvevio.games.superplatformer.enemies.RangedEnemy;
import com.melvevio.games.superplatformer.enemies.SpikeEnemy;
import com.melvevio.games.superplatformer.enemies.WaterEnemy;
import com.melvevio.games.superplatformer.enemies.WaveEnemy;
import com.melvevio.games.superplatformer.enemies.WaveEnemy2;
import com.melvevio.games.superplatformer.enemies.WaveEnemy3;
import com.melvevio.games.superplatformer.enemies.ArrowEnemy;
import com.melvevio.games.superplatformer.hud.CoinCounter;
import com.melvevio.games.superplatformer.hud.HealthBar;
import com.melvevio.games.superplatformer.hud.DistanceCounter;
import com.melvevio.games.superplatformer.hud.HealthBarFrame;
import com.melvevio.games.superplatformer.hud.SpecialBar;
import com.melvevio.games.superplatformer.hud.BulletCounter;
import com.melvevio.games.superplatformer.hud.MeatCounter;
import com.melvevio.games.superplatformer.platform.MovingPlatform;
import com.melvevio.games.animation.MapLayerActor;

public class LevelScreen extends PhysicsWorld {
	/**
	 * The constructor sets STATE_START and then showTutorial moves it straight to STATE_PAUSE.
	 * From then on keyDown, pauseGame, finishWithFlag, startCutscene, endCutscene and the fall
	 * check in renderBackground switch between the three values.
	 */
	public final static int STATE_START = 1;
	public final static int STATE_FINISH = 2;
	public final static int STATE_PAUSE = 3;
	
	/**
	 * Static, so every LevelScreen shares one slot. Each constructor replaces it with a fresh
	 * World, which means it always holds the most recently built level's world.
	 */
	public static World world;
	
	/**
	 * Keyboard state: keyDown sets a flag, keyUp clears it, and renderBackground ORs each flag
	 * with its on-screen button every frame in STATE_START. A key held through a pause therefore
	 * still counts when play resumes.
	 */
	private boolean keyJump;
	private boolean keyBullet;
	private boolean keyAttack;
	private boolean keyDash;
	private boolean keyUntouchable;
	private boolean keyEat;
	private boolean keyMulti;
	private boolean keyRange;
	
	/**
	 * Set only by a map object named "flag". onPlayerContact compares against it by identity, so
	 * only this instance can finish the level; it stays null when the map has no flag.
	 */
	private Flag flag;
	
	/**
	 * bulletCount and meatCount rise on pickups and fall one at a time in throwDart and
	 * consumeMeat. score collects enemy points, coin scores, the flag bonus and finally the
	 * distance. coins is added to the saved money at completion.
	 */
	private int bulletCount;
	private int meatCount;
	private int score;
	private int coins;
	
    OptionsMenu pauseMenu;
	
	/**
	 * Seconds left of the boss warning. showWarning sets it to 4 and renderBackground counts it
	 * down; while it is above zero, touching a BossGate does not restart the warning.
	 */
	private float warningTimer;
	/**
	 * Set the first time updateHud sees the hero beat the stored best distance, so the "new high"
	 * banner appears at most once per screen instance.
	 */
	private boolean highScoreShown;
	private Image newHighLabel;
	private float newHighTimer;
	/**
	 * Armed to 0.5 by startCutscene. When renderBackground counts it down to zero or below,
	 * onLevelCompleted runs once, because the timer is then no longer positive.
	 */
	private float introTimer;
	private TapToStartLabel tutorialPanel;
	
	/**
	 * Must be non-null by the time the constructor checks it. flushRemovals runs just before that
	 * check, so an override of it is one place to assign the path.
	 */
	protected String tmxPath;
    /**
     * Created in spawnEntities by the map object named "hero"; the constructor throws if the map
     * never provides one.
     */
    protected Hero hero;
    /**
     * Optional; the constructor attaches it only when it is already non-null after the map has
     * loaded.
     */
    protected Image startActor;
	/**
	 * Music that showWarning stops and renderBackground restarts when the warning countdown ends.
	 */
	protected String musicName;
	
	/**
	 * Map size in tiles and tile size in pixels, read from the TMX properties. The pixel sizes are
	 * their products and bound the camera and the border walls; for example, 200 tiles of 32 px
	 * give a 6400 px wide level.
	 */
	private int mapWidth;
	private int mapHeight;
	private int tileWidth;
	private int tileHeight;
	private int pixelWidth;
	private int pixelHeight;
	
	/**
	 * Three alpha/direction pairs for blinking HUD elements. Each alpha moves by 3 per second of
	 * delta, and the flag says whether it is currently rising.
	 */
	private float fadeAlpha = 1;
	private boolean fadeUp = false;
	private float warningAlpha = 1;
	private boolean warningUp = false;
	private float newHighAlpha = 1;
	private boolean newHighUp = false;
	
    /**
     * Object pools, judged by the casts on obtain: sparkPool yields Item, coinPool Bonus,
     * enemyBulletPool EnemyShot, heroBulletPool Enemy, dartPool Bullet, hitEffectPool Pickup,
     * shotEffectPool Coin and textPool FloatingText. Objects return to their pool in the recycle
     * methods or on pickup.
     */
    Pool sparkPool = new SparkPool(this);
	Pool coinPool = new BonusPool(this);
    private Pool enemyBulletPool = new EnemyShotPool(this);
    private Pool heroBulletPool = new EnemyPool(this);
    private Pool dartPool = new ProjectilePool(this);
    Pool hitEffectPool = new ItemPool(this);
    Pool shotEffectPool = new CoinPool(this);
	private Pool textPool = new TextPool(this);
	
    /**
     * One shared listener instance per purpose, each bound to this screen. The projectile
     * listeners are removed again in the recycle methods, so an object taken from its pool a
     * second time does not carry the same listener twice.
     */
    private AbstractListener heroListener = new LevelEndListener(this);
    private AbstractListener enemiesListener = new InputDispatcher(this);
    protected AbstractListener heroDiedListener = new ResumeListener(this);
    private AbstractListener textListener = new RemoveListener(this);
    private AbstractListener flagListener = new PauseListener(this);
    private AbstractListener enemyBulletListener = new ActionListener(this);
    private AbstractListener heroBulletListener = new TouchListener(this);
    private AbstractListener dartListener = new SwitchListener(this);

    /**
     * Key into the settings for the completed flag, the level score and the best distance.
     */
    public int levelIndex;

	/**
	 * Touch buttons, each built from an up image and a down image. renderBackground reads
	 * isPressed, and updateHud hides the ones whose resource or cost is not met.
	 */
	private SwitchBridge jumpButton;
	private SwitchBridge bulletButton;
	private SwitchBridge eatButton;
	private SwitchBridge attackButton;
	private SwitchBridge dashButton;
	private SwitchBridge untouchableButton;
	private SwitchBridge multiButton;
	private SwitchBridge rangeButton;

	/**
	 * HUD widgets; updateHud refreshes every one of them from the hero and the counters.
	 */
	private HealthBar healthBar;
	private SpecialBar energyBar;
	private HealthBarFrame powerIcon;
	private MeatCounter meatLabel;
	private BulletCounter bulletLabel;
    private CoinCounter pointsLabel;
    private DistanceCounter scoreLabel;
	private Image warningLabel;
	
	/**
	 * One of the STATE_ constants above.
	 */
	protected int state;

	
	public LevelScreen(int level) {
		// Y grows upward, so a negative y pulls bodies down; the fall check in renderBackground
		// relies on the hero ending below y 0.
		gravity.y = -2800;
		
		levelIndex = level;
		// Runs before the tmxPath check. It is empty here, so without an override that sets
		// tmxPath the constructor throws on the next line.
		flushRemovals();

        if (tmxPath == null) {
            throw new Error("TMX file not defined yet !!!");
        }

		// The World is created fully transparent (alpha 0) on the overlay before the map loads.
		world = new World();
        world.setup();
        addOverlayChild(world);
        world.setColor(1, 1, 1, 0);
        // Must come before any use of hero, pixelWidth or pixelHeight, since loading the map is
        // what sets them.
        loadTiledMap();
		
		
		if (hero == null) {
            throw new Error("hero not defined yet in tmx file !!!");
		}
		
		stage.addActor(hero);
		// addActor leaves an actor already on the stage where it is; toFront puts it above the map
		hero.toFront();
		// The camera follows the hero, clamped to the map's pixel rectangle, so it never shows
		// area beyond (pixelWidth, pixelHeight).
		camera.setTarget(hero);
        camera.setBoundaries(new Rectangle(0, 0, pixelWidth, pixelHeight));
		
		if (startActor != null) {
            attachActor(startActor, true, false);
		}
		

		
		// control
		
		float btnScale = toScreenUnits(10);

		jumpButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("jump")),new Image( SuperPlatformerGame.atlas.findRegion("jump_down")),btnScale);
		bulletButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("bullet_btn")),new Image(SuperPlatformerGame.atlas.findRegion("bullet_btn_down")),btnScale);
		eatButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("eat_btn")),new Image(SuperPlatformerGame.atlas.findRegion("eat_btn_down")),btnScale);
		attackButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("attack_btn")),new Image( SuperPlatformerGame.atlas.findRegion("attack_btn_down")),btnScale);
		dashButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("dash_btn")),new Image( SuperPlatformerGame.atlas.findRegion("dash_btn_down")),btnScale);
		untouchableButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("unti_btn")),new Image( SuperPlatformerGame.atlas.findRegion("unti_btn_down")),btnScale);
		multiButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("multi_btn")),new Image( SuperPlatformerGame.atlas.findRegion("multi_btn_down")),btnScale);
		rangeButton = new SwitchBridge(new Image(SuperPlatformerGame.atlas.findRegion("range_btn")),new Image( SuperPlatformerGame.atlas.findRegion("range_btn_down")),btnScale);
		
		jumpButton.setColor(255,255,255,0.9f);
		bulletButton.setColor(255,255,255,0.9f);
		eatButton.setColor(255,255,255,0.9f);
		attackButton.setColor(255,255,255,0.9f);
		dashButton.setColor(255,255,255,0.9f);
		untouchableButton.setColor(255,255,255,0.9f);
		multiButton.setColor(255,255,255,0.9f);
		rangeButton.setColor(255,255,255,0.9f);
		
		// Layout is relative: the attack button sits bottom right with a 10 px margin and jump
		// sits bottom left. The other buttons are placed from their positions, so these two must
		// be set first. For example, an attack button 100 high at y 10 puts multi at y 120.
		attackButton.setPosition(getWidth() - attackButton.getWidth() - 10, 10);
		addOverlayChild(attackButton);
		
		jumpButton.setPosition(10, 10);
		addOverlayChild(jumpButton);
		
		multiButton.setPosition(getWidth() - multiButton.getWidth() - 10, attackButton.getY() + attackButton.getHeight() + 0.1f * attackButton.getHeight());
		addOverlayChild(multiButton);
		
		untouchableButton.setPosition(10, jumpButton.getY() +jumpButton.getHeight() + 0.1f * jumpButton.getHeight() );
		addOverlayChild(untouchableButton);
		
		// Left of and above the attack button's centre: x shifts by 60% of its width, and y goes
		// up by 80% of its height from its bottom.
		bulletButton.setPosition(attackButton.getX() - attackButton.getWidth()/2 - 0.1f * attackButton.getWidth() , attackButton.getY() + attackButton.getHeight()/2 + 0.3f * attackButton.getHeight());
		addOverlayChild(bulletButton);
		
		// Along the bottom edge at y 15, left of the attack button with a gap of 30% of the range
		// button's width.
		rangeButton.setPosition(attackButton.getX() - rangeButton.getWidth() - 0.3f * rangeButton.getWidth() , 15);
		addOverlayChild(rangeButton);
		
		// Mirrors the bullet button on the jump side, up and to the right of jump's centre.
		eatButton.setPosition(jumpButton.getX() + jumpButton.getWidth()/2 + 0.3f * jumpButton.getWidth() , jumpButton.getY() + jumpButton.getHeight()/2 +  0.3f * jumpButton.getHeight());
		addOverlayChild(eatButton);
		
		// Along the bottom at y 15, right of jump with a gap of 30% of the dash button's width.
		dashButton.setPosition(jumpButton.getX() + jumpButton.getWidth() + 0.3f * dashButton.getWidth() , 15);
		addOverlayChild(dashButton);
		
		

        healthBar = new HealthBar();
		addOverlayChild(healthBar);
		healthBar.setX(10);
		// Top-left corner with a 10 px margin; the energy bar below shares the same x and sits one
		// pixel lower.
		healthBar.setY(getHeight() - healthBar.getHeight() - 10);



        energyBar = new SpecialBar();
		addOverlayChild(energyBar);
		energyBar.setX(10);
		energyBar.setY(getHeight() - energyBar.getHeight() - 11);


        powerIcon = new HealthBarFrame();
		addOverlayChild(powerIcon);
		// Fixed offset from the energy bar; the icon blinks together with the untouchable button
		// in renderBackground.
		powerIcon.setX(energyBar.getX() + 137);
		powerIcon.setY(energyBar.getY() + 60);
		
		


        meatLabel = new MeatCounter();
		addOverlayChild(meatLabel);
		// The meat counter and then the bullet counter are chained to the right of the health bar
		// with 50 px gaps, each vertically centred 10 px above the bar's top.
		meatLabel.setX(healthBar.getRight() + 50);
		meatLabel.setY(healthBar.getTop() - meatLabel.getHeight() / 2 + 10);

        bulletLabel = new BulletCounter();
		addOverlayChild(bulletLabel);
		bulletLabel.setX(meatLabel.getRight() + 50);
		bulletLabel.setY(healthBar.getTop() - bulletLabel.getHeight() / 2 +   10);


        pointsLabel = new CoinCounter();
		addOverlayChild(pointsLabel);
		// Placed by fixed pixel offsets from the health bar's position.
		pointsLabel.setX(healthBar.getX() + 145);
		pointsLabel.setY(healthBar.getY() - pointsLabel.getHeight() / 2 + 35);
		
		
        scoreLabel = new DistanceCounter();
		addOverlayChild(scoreLabel);
		// Right-aligned with a 20 px margin, centred on the health bar's top edge.
		scoreLabel.setX(getWidth() - scoreLabel.getWidth() - 20);
		scoreLabel.setY(healthBar.getTop() - scoreLabel.getHeight()/2);
		



        warningLabel = new Image(SuperPlatformerGame.atlas.findRegion("warning"));
		// Centred horizontally and 50 px above the vertical centre; it stays hidden until
		// showWarning.
		warningLabel.setX((getWidth() - warningLabel.getWidth()) / 2);
		warningLabel.setY((getHeight() - warningLabel.getHeight()) / 2 + 50);
		warningLabel.setVisible(false);

        addOverlayChild(warningLabel);
		

		// updateHud reads the hero and every widget, so it can only run once all of them exist.
		updateHud();
		// showTutorial acts only in STATE_START, so the state must be set just before it.
		state = STATE_START;
        showTutorial();
		
	}


    /**
     * Only the first property found applies, checked in the order coins, bullets, health, energy,
     * meat, star. "coins" always sets a count of 1 whatever its value, while the others parse
     * their value as an integer.
     */
    private void applyPickup(MapObject object, EnemyBase a) {
        if (object.getProperties().get("coins") != null) {
            a.setFirstDropCount(1);
        } else if (object.getProperties().get("bullets") != null) {
            // Integer.valueOf throws NumberFormatException when the property text is not a whole
            // number.
            int amount = Integer.valueOf(object.getProperties().get("bullets").toString());
            a.setSecondDropCount(amount);
        } else if (object.getProperties().get("health") != null) {
            int amount = Integer.valueOf(object.getProperties().get("health").toString());
            a.setThirdDropCount(amount);
        } else if (object.getProperties().get("energy") != null) {
            int amount = Integer.valueOf(object.getProperties().get("energy").toString());
            a.setFourthDropCount(amount);
        } else if (object.getProperties().get("meat") != null) {
            int amount = Integer.valueOf(object.getProperties().get("meat").toString());
            a.setFifthDropCount(amount);
        } else if (object.getProperties().get("star") != null) {
            a.requestDrop();
        }
    }

    /**
     * Each rectangle in the "brick" layer becomes a SparkBurst centred in it. showHitSparks later
     * removes such a burst and scatters sparks.
     */
    private void spawnHitPoints(MapObjects objects) {
        for (MapObject object : objects) {

			// The cast assumes every object in the layer is a rectangle; any other shape throws
			// ClassCastException.
			Rectangle rect = ((RectangleMapObject)object).getRectangle();
			
			SparkBurst burst = new SparkBurst(rect);
			
			float x = rect.x + rect.width/2;
			float y = rect.y + rect.height/2;
			
			burst.setPosition(x, y);
			
			addEntity(burst,true);
			
		}
		
	}

    /**
     * Recycles a hero shot with its hit effect shown. It is the path used when a non-piercing shot
     * stops at whatever it hit.
     */
    void attachToHero(Enemy shot) {
        recycleHeroBullet(shot, true);
    }

    /**
     * A non-piercing shot is recycled at once. A piercing one stays alive, and a large effect is
     * drawn 50 px below the enemy's centre instead. Damage, the floating number, the energy
     * reward, the kill check and the sound follow in both cases.
     */
    private void bulletHitTarget(Enemy shot, EnemyBase enemy) {
        if (!shot.isPiercing()) {
            attachToHero(shot);
        } else {
            Pickup effect = (Pickup) hitEffectPool.obtain();
            addEntity(effect);
            effect.setPosition(enemy.getX() + enemy.getWidth()/2, enemy.getY() + enemy.getHeight()/2 - 50);
            effect.setBig();
            effect.start();
        }
        enemy.onHit(shot);
        // The damage figure is cast to int, which truncates: 12.7 shows as "12".
        showFloatingText(String.valueOf((int) enemy.getDamageAfterArmor(shot)), enemy.getX(), enemy.getY() + 30);
        // Energy is the enemy's reward plus upgrade level 4 minus one. A reward of 2 gives 2 at
        // level 1 and 4 at level 3.
        hero.addEnergy(enemy.getEnergyReward() + SuperPlatformerGame.settings.getUpgradeLevel(4) - 1);
        checkEnemyKilled(enemy);
        SuperPlatformerGame.audio.playSound("hit2");
    }

    /**
     * The body leaves the world and loses its listener before it returns to the pool. When
     * showEffect is set, the effect lands 80 to 130 px to the right and 5 px below to 20 px above
     * the shot.
     */
    void recycleHeroBullet(Enemy shot, boolean showEffect) {
        removeBody(shot);
        shot.removeListener(heroBulletListener);
        heroBulletPool.free(shot);
        if (showEffect) {
            Pickup effect = (Pickup) hitEffectPool.obtain();
            addEntity(effect);
            effect.setPosition(shot.getX() + 80 + (float) (Math.random() * 50), shot.getY() + 20 - (float) (Math.random() * 25));
            effect.setBig();
            effect.start();
        }
    }

    // adds the score of a defeated enemy once
    private void checkEnemyKilled(EnemyBase enemy) {
        // dropItems and the HUD refresh share the branch, so drops happen on the same hit that
        // adds the points.
        if (enemy.isDead()) {
            score += enemy.getPoints();
            enemy.dropItems();
            updateHud();
        }
    }

    /**
     * Hook for two enemies overlapping; nothing happens for them here.
     */
    private void onEnemyTouch(EnemyBase one, EnemyBase other) {
    }

    /**
     * Recycles a dart with the small impact effect shown.
     */
    void despawnDart(Bullet dart) {
        recycleDart(dart, true);
    }

    /**
     * Unlike a hero shot, a dart is always consumed on an enemy. It is recycled without its own
     * effect, and the large effect is drawn at the enemy instead, 50 px below its centre.
     */
    private void dartHitTarget(Bullet dart, EnemyBase enemy) {
        recycleDart(dart, false);
        Pickup effect = (Pickup) hitEffectPool.obtain();
        addEntity(effect);
        effect.setPosition(enemy.getX() + enemy.getWidth()/2, enemy.getY() + enemy.getHeight()/2 - 50);
        effect.setBig();
        effect.start();
        enemy.onHit(dart);
        showFloatingText(String.valueOf((int) enemy.getDamageAfterArmor(dart)), enemy.getX(), enemy.getY() + 30);
        hero.addEnergy(enemy.getEnergyReward() + SuperPlatformerGame.settings.getUpgradeLevel(4) - 1);
        checkEnemyKilled(enemy);
        SuperPlatformerGame.audio.playSound("hit2");
    }

    /**
     * Same removal order as recycleHeroBullet. The effect here is the small variant (no setBig),
     * 15 px right of the dart.
     */
    void recycleDart(Bullet dart, boolean showEffect) {
        removeBody(dart);
        dart.removeListener(dartListener);
        dartPool.free(dart);
        if (showEffect) {
            Pickup effect = (Pickup) hitEffectPool.obtain();
            addEntity(effect);
            effect.setPosition(dart.getX() + 15, dart.getY());
            effect.start();
        }
    }

    /**
     * Recycles an enemy shot with its impact effect shown.
     */
    void despawnEnemyShot(EnemyShot shot) {
        recycleEnemyShot(shot, true);
    }

    /**
     * The impact effect is a Coin from shotEffectPool, styled by the shot's own effect type and
     * placed at the shot's position.
     */
    void recycleEnemyShot(EnemyShot shot, boolean showEffect) {
        removeBody(shot);
        shot.removeListener(enemyBulletListener);
        enemyBulletPool.free(shot);
        if (showEffect) {
            Coin effect = (Coin) shotEffectPool.obtain();
            addEntity(effect);
            effect.setType(shot.getEffectType());
            effect.setPosition(shot.getX(), shot.getY());
            effect.start();
        }
    }

    /**
     * Spawns one object per map object in the "entity" layer, chosen by name. Names with no branch
     * go to onCustomObject. Every object must be a rectangle with a non-null name, or the cast or
     * equals call throws.
     */
    private void spawnEntities(MapObjects objects) {


        for (MapObject object : objects) {

			Rectangle rect = ((RectangleMapObject)object).getRectangle();
			
			String name = object.getName();
			
			if (name.equals("hero")) {
                hero = new Hero(this);
				
				// Horizontally centred, with the hero's bottom on the rectangle's bottom: rect.y
				// 64 and a hero 96 high give y 112.
				hero.setPosition(rect.x + rect.width/2, rect.y + hero.getHeight()/2 );

                addEntity(hero);
                // Enemies created later read hero when they call setTarget, so an enemy placed
                // before the hero object in the layer gets whatever hero held at that moment.
                hero.addListener(heroListener);
				
			} else if (name.equals("coin")) {
                // Coins come from the pool, centred in their rectangle; "coin2" differs only by
                // setAlternate.
                Bonus a = (Bonus) coinPool.obtain();

				float x = rect.x + rect.width/2;
				float y = rect.y + rect.height/2;
				
				a.setPosition(x, y);

                addEntity(a);
				
				a.start();
			} else if (name.equals("coin2")) {
                Bonus a = (Bonus) coinPool.obtain();

				float x = rect.x + rect.width/2;
				float y = rect.y + rect.height/2;
				
				a.setPosition(x, y);
				a.setAlternate();
				
				addEntity(a);
				
				a.start();
			} else if (name.equals("mystery")){
				// Unlike applyPickup, a box's "coins" value is parsed and used as the count. As
				// there, only the first listed property takes effect.
				MysteryBox box = new MysteryBox(this,rect);
				float x = rect.x + rect.width/2;
				float y = rect.y + rect.height/2;
				box.setPosition(x, y);
				addEntity(box, false);

				if (object.getProperties().get("coins") != null) {
					int amount = Integer.valueOf(object.getProperties().get("coins").toString());
					box.setCoins(amount);
				} else if (object.getProperties().get("bullets") != null) {
					int amount = Integer.valueOf(object.getProperties().get("bullets").toString());
					box.setBonusCount(amount);
				} else if (object.getProperties().get("health") != null) {
					int amount = Integer.valueOf(object.getProperties().get("health").toString());
					box.setHealthPickups(amount);
				} else if (object.getProperties().get("energy") != null) {
					int amount = Integer.valueOf(object.getProperties().get("energy").toString());
					box.setEnergyPickups(amount);
				} else if (object.getProperties().get("meat") != null) {
					int amount = Integer.valueOf(object.getProperties().get("meat").toString());
					box.setMeatCount(amount);
				} else if (object.getProperties().get("star") != null) {

					box.enableStar();
				}

			} else if (name.equals("bullet_stock")) {
				// Requires an "amount" property. When it is missing, get returns null and toString
				// throws NullPointerException; the same holds for meat, potion and boot below.
				int amount = Integer.valueOf(object.getProperties().get("amount").toString());
				
				BonusItem item = new BonusItem(amount);
				float x = rect.x + rect.width/2;
				float y = rect.y + rect.height/2;
				item.setPosition(x, y);

				item.setFloating(true);
                addEntity(item);
				
			} else if (name.equals("meat")) {

                int amount = Integer.valueOf(object.getProperties().get("amount").toString());

                MeatPickup meat = new MeatPickup(amount);
                float x = rect.x + rect.width/2;
                float y = rect.y + rect.height/2;
                meat.setPosition(x, y);

                meat.setFloating(true);
                addEntity(meat);

            } else if (name.equals("potion")) {

                // Needs "value", "type" and "mode". mode is passed as the constructor's second
                // argument, and type is applied afterwards with setType.
                int value = Integer.valueOf(object.getProperties().get("value").toString());
                int type = Integer.valueOf(object.getProperties().get("type").toString());
                int direction = Integer.valueOf(object.getProperties().get("mode").toString());

                HealthEnergyPickup potion = new HealthEnergyPickup(value,direction);


                float x = rect.x + rect.width/2;
                float y = rect.y + rect.height/2;
                potion.setPosition(x, y);
                potion.setType(type);

                potion.setFloating(true);
                addEntity(potion);

            } else if (name.equals("boot")) {

                // "time" and "speed" are passed straight to the BootHazard constructor.
                int time = Integer.valueOf(object.getProperties().get("time").toString());
                int speed = Integer.valueOf(object.getProperties().get("speed").toString());

                BootHazard boot = new BootHazard(time,speed);

                float x = rect.x + rect.width/2;
                float y = rect.y + rect.height/2;
                boot.setPosition(x, y);

                boot.setFloating(true);
                addEntity(boot);

            } else if (name.equals("star")) {

                StarPickup star = new StarPickup();
                float x = rect.x + rect.width/2;
                float y = rect.y + rect.height/2;
                star.setPosition(x, y);

                addEntity(star);

            } else if (name.equals("bossgate")) {

                // Left edge at the rectangle's x, with y raised by half the gate's height minus 2
                // px. The flag below uses the same placement.
                BossGate gate = new BossGate();
                gate.setX(rect.x);
                gate.setY(rect.y + gate.getHeight()/2 - 2);
                addEntity(gate);

            } else if (name.equals("flag")) {
				flag = new Flag();
				flag.setX(rect.x);
				flag.setY(rect.y + flag.getHeight()/2 - 2);
                addEntity(flag);
				flag.addListener(flagListener);


            } else if (name.equals("kuma")) {

                // Every enemy branch follows the same steps: centre in the rectangle by width,
                // rest the bottom on the rectangle, target the hero, link to this level, add,
                // apply the drop property, and listen. A 64 px rectangle at x 100 with a 48 px
                // enemy gives x 108.
                PunchEnemy a = new PunchEnemy();
                a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("kuma2")) {

                WaveEnemy a = new WaveEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("kuma3")) {

                LaserEnemy a = new LaserEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("kuma4")) {

                HeavyLaserEnemy a = new HeavyLaserEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken")) {

                ChaserEnemy a = new ChaserEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken2")) {

                DashingEnemy a = new DashingEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken3")) {

                AxeEnemy a = new AxeEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken4")) {

                KnifeEnemy a = new KnifeEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken5")) {

                ArrowEnemy a = new ArrowEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("decken6")) {

                AxeEnemy2 a = new AxeEnemy2();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			}  else if (name.equals("jones")) {

                DashEnemy a = new DashEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("jones2")) {

                WaveEnemy3 a = new WaveEnemy3();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("jones3")) {

                WaterEnemy a = new WaterEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("jones4")) {

                DashEnemy2 a = new DashEnemy2();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("jones5")) {

                DashEnemy22 a = new DashEnemy22();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("buggy")) {

                RangedEnemy a = new RangedEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("pandaman")) {

                BeamEnemy a = new BeamEnemy();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("hyouzou")) {

                WaveEnemy2 a = new WaveEnemy2();
				a.setX(rect.x + (rect.width - a.getWidth())/2);
				a.setY(rect.y + a.getHeight()/2);

				a.setTarget(hero);
				a.setLevel(this);
				
				addEntity(a);

                applyPickup(object, a);

                a.addListener(enemiesListener);

			} else if (name.equals("spike")) {

            // Spikes are shifted 32 px right of centre and get no target, level or drop. An
            // "invisible" property passes its parsed number to replaceSprite.
            SpikeEnemy a = new SpikeEnemy();
            a.setX(rect.x + (rect.width - a.getWidth())/2 + 32);
            a.setY(rect.y + a.getHeight()/2);
			if (object.getProperties().get("invisible") != null) {
                int invisibleTime = Integer.valueOf(object.getProperties().get("invisible").toString());
                a.replaceSprite(invisibleTime);
			}
            addEntity(a);
            a.addListener(enemiesListener);
			}else {
				// Subclasses handle any names not listed above.
				onCustomObject(object);
			}
		}
		
	}
	
	
	
	
	/**
	 * One plain Entity per rectangle in the "fixed" layer, the same size and centred on it: a (0,
	 * 0, 320, 32) rectangle becomes a body at (160, 16).
	 */
	private void spawnSolidBodies(MapObjects objects) {


        for (MapObject object : objects) {

			Rectangle rect = ((RectangleMapObject)object).getRectangle();

            Entity b = new Entity();
			
			b.setSize(rect.width, rect.height);
			float x = rect.x + rect.width/2;
			float y = rect.y + rect.height/2;
			
			b.setPosition(x, y);
			
            addEntity(b,true);
			
		}
		
	}
	
	/**
	 * Handles whatever touched the hero. Pickups are taken and credited first. Otherwise the flag,
	 * a boss gate, an enemy shot or an enemy is resolved, and for shots and enemies attacking
	 * outranks dashing, guarding and the untouchable check.
	 */
	private void onPlayerContact(Body a) {


        // A dead hero ignores every contact, so nothing is picked up or hit after death.
        if (hero.isDead()) return;

        // Coins come from coinPool as Bonus instances. Each one is returned to the pool on pickup.
        if (a instanceof Bonus) {
            Bonus coin = (Bonus)a;
            removeBody(coin);
            coinPool.free(coin);
            score += coin.getScore();
			coins += coin.getCoinValue();
			SuperPlatformerGame.audio.playSound("coin");
			updateHud();

        } else if (a instanceof BonusItem) {
            BonusItem item = (BonusItem)a;
            removeBody(item);
            // The amount gets upgrade level 5 minus one added. A pack of 10 gives 10 at level 1
            // and 11 at level 2, and the same figure is shown as text.
            bulletCount += item.getAmount() + SuperPlatformerGame.settings.getUpgradeLevel(5) - 1;
			int amount = item.getAmount() + SuperPlatformerGame.settings.getUpgradeLevel(5) - 1;
			updateHud();

            showTimedText("x" + amount, item.getX(), item.getY() + 30, 1);
            SuperPlatformerGame.audio.playSound("bullet_pack");


        } else if (a instanceof MeatPickup) {
            MeatPickup item = (MeatPickup)a;
            removeBody(item);
			
			meatCount += item.getAmount() + SuperPlatformerGame.settings.getUpgradeLevel(5) - 1;
            int amount = item.getAmount() + SuperPlatformerGame.settings.getUpgradeLevel(5) - 1;
			updateHud();

			showTimedText("x" + amount, item.getX(), item.getY() + 30, 1);
            SuperPlatformerGame.audio.playSound("bullet_pack");
 		
 		} else if (a instanceof HealthEnergyPickup) {
            HealthEnergyPickup potion = (HealthEnergyPickup)a;

            // isEnergy chooses between healing and energy; only the energy branch plays the extra
            // effect.
            if (!potion.isEnergy()) {
                hero.heal(potion.getValue());
 			} else {
                hero.addEnergy(potion.getValue());
                hero.showEnergyEffect();
 			}
			
			SuperPlatformerGame.audio.playSound("heal");
			updateHud();

            // Unlike coins, these pickups are removed from the world but not returned to any pool.
            removeBody(potion);

 		} else {
 			if (a instanceof BootHazard) {
                BootHazard boot = (BootHazard)a;
                hero.boost(boot.getDamage(),boot.getHealth());
                removeBody(boot);
				SuperPlatformerGame.audio.playSound("level_completed");
 			}
 		
 			if (a instanceof StarPickup) {
                removeBody(a);
                hero.activateStar();
            }

			if (a == flag) {
                if (!flag.isRaised()) {
					// The isRaised check keeps the 500 bonus from being added again while the hero
					// keeps overlapping the raised flag.
					finishWithFlag();
				}
            } else if (a instanceof BossGate) {
                // The hero overlaps the gate for many frames; the warning starts once per pass.
                if (warningTimer <= 0)
                showWarning();
            } else {
            	if (a instanceof EnemyShot){

					// An attacking or dashing hero damages the shot by twice its attack power,
					// while guarding deals single power. All three return before the hero can be
					// hurt.
					if (hero.isAttacking()) {
                        ((EnemyShot)a).takeDamage(hero.getAttackPower() * 2);
						return;
                    }
					if (hero.isDashing()) {
                        ((EnemyShot)a).takeDamage(hero.getAttackPower() * 2);
						return;
                    }
					if (hero.isGuarding()) {
                        ((EnemyShot)a).takeDamage(hero.getAttackPower());
						SuperPlatformerGame.audio.playSound("guard");
						return;
                    }
			
					// Only when none of the defences apply and the hero is not untouchable does
					// the shot hurt the hero, and the shot is told it hit.
					if (!hero.isUntouchable()) {
				
                        hero.takeHitFrom((EnemyShot)a);
				
                        ((EnemyShot)a).onHitHero();

						SuperPlatformerGame.audio.playSound("hit2");

						updateHud();
					}
			
                }
                if (a instanceof EnemyBase) {
                    // Dead enemies are ignored, so their points cannot be scored twice through
                    // contact.
                    if (((EnemyBase)a).isDead()) return;

                    if (hero.velocity.y < -10 && hero.getBottom() > a.getY()) {
                        // the hero falls onto the enemy from above
                        return;
                    }
			
 					// The damage factor passed to onHit is 1 for an attack, 0.1 for a dash and 0
 					// for a guard. Guarding plays its own sound and skips the kill check.
 					if (hero.isAttacking()) {
                        ((EnemyBase)a).onHit(hero, 1);
						SuperPlatformerGame.audio.playSound("hit2");

                        checkEnemyKilled((EnemyBase)a);

						updateHud();
				
                        return;
 					} else if (hero.isDashing()) {
                        ((EnemyBase)a).onHit(hero, 0.1f);
						SuperPlatformerGame.audio.playSound("hit2");

                        checkEnemyKilled((EnemyBase)a);

						updateHud();
				
                        return;
 					} else if (hero.isGuarding()) {
                        ((EnemyBase)a).onHit(hero, 0);
						SuperPlatformerGame.audio.playSound("guard");

				
						return;
 					}
			
					if (!hero.isUntouchable()) {


                        // The hero takes the hit, and the enemy then turns to face the hero. The
                        // kill check still follows, because the contact may have ended the enemy
                        // as well.
                        hero.takeHit((EnemyBase)a);
				
                        ((EnemyBase)a).faceTarget(hero);
				
						SuperPlatformerGame.audio.playSound("hit2");

                        checkEnemyKilled((EnemyBase)a);

                        updateHud();
                    }
				}
			}
		}
		
		
	}

    /**
     * Only pauses from STATE_START, so a second call while paused or finished does nothing. The
     * dialog, music mute and call(103) happen only when showDialog is set; the P key pauses
     * without them.
     */
    private void pauseGame(boolean showDialog) {


        if (state == STATE_START)  {
			state = STATE_PAUSE;
            pauseWorld();
            hero.paused = true;

            if (showDialog) {
                pauseMenu = new OptionsMenu();
                addOverlayChild(pauseMenu);
                addDialog(pauseMenu);

                pauseMenu.addListener(new ScreenChangeListener(this));

                SuperPlatformerGame.audio.muteMusic();
				call(103);
			}
		}
		
		
	}

    private void loadTiledMap() {
        TmxMapLoader.Parameters params = new TmxMapLoader.Parameters();
	    // Mipmaps are generated and used when tiles are drawn smaller, while linear filtering
	    // applies when they are enlarged.
	    params.generateMipMaps = true;
	    params.textureMinFilter = TextureFilter.MipMapLinearNearest;
	    params.textureMagFilter = TextureFilter.Linear;

        TiledMap map = new TmxMapLoader().load(tmxPath, params);
        MapProperties props = map.getProperties();

	    // The "width"/"height" entries are counts of tiles, and "tilewidth"/"tileheight" are
	    // pixels per tile.
	    mapWidth = (Integer) props.get("width", Integer.class);
	    mapHeight = (Integer) props.get("height", Integer.class);
	    tileWidth = (Integer) props.get("tilewidth", Integer.class);
	    tileHeight = (Integer) props.get("tileheight", Integer.class);
	    
	    pixelWidth = mapWidth * tileWidth;
	    pixelHeight =mapHeight * tileHeight;
		

        for (MapLayer layer : map.getLayers()) {

			String layerName = layer.getName();

			// Only "fixed", "brick" and "entity" are consumed as object layers. Every other layer
			// is drawn by a MapLayerActor, in map order.
			if (layerName.equals("fixed")) {
                spawnSolidBodies(layer.getObjects());
            } else if (layerName.equals("brick")) {
                spawnHitPoints(layer.getObjects());
            } else if (layerName.equals("entity")) {
                spawnEntities(layer.getObjects());
            } else {
				addChild(new MapLayerActor(stageCamera, map, layerName, stage.getBatch()));
			}
		}


        // Runs after every layer has added its drawing actor, so enemies are moved on top of all
        // map layers.
        for (Body a : getEntities()) {
            if (a instanceof EnemyBase) {
                stage.addActor(a);
                a.toFront();
            }
        }

        // borders around the map
        Entity leftWall = new Entity();

        // Bodies are positioned by their centre, so a wall 10 wide at x -5 spans -10 to 0. The
        // right wall mirrors it beyond pixelWidth.
        leftWall.setSize(10, pixelHeight);
        leftWall.setPosition(-5, pixelHeight / 2);
        addEntity(leftWall,false);

        Entity rightWall = new Entity();

        rightWall.setSize(10, pixelHeight);
        rightWall.setPosition(pixelWidth + 5, pixelHeight / 2);
        addEntity(rightWall,false);

        Entity floor = new Entity();
	    floor.setSize(pixelWidth, 10);
	    // Sits above the map's top edge, spanning pixelHeight + 10 to + 20. The bottom stays open,
	    // which lets the fall check in renderBackground fire.
	    floor.setPosition(pixelWidth/2, pixelHeight + 15);
        addEntity(floor,false);
		
	}

	/**
	 * STATE_FINISH makes renderBackground clear all controls from the next frame on. The 500 bonus
	 * appears at the flag's x, level with the hero's top.
	 */
	private void finishWithFlag() {

        state = STATE_FINISH;
		hero.stopMoving();
		score += 500;
		updateHud();
		
		showFloatingText("500",flag.getX(), hero.getTop());
		flag.raise();
		
		SuperPlatformerGame.audio.playSound("flag");
		SuperPlatformerGame.audio.playMusicOnce("level");
	}


	/**
	 * Runs the 4 second countdown that renderBackground uses to blink the label. The level music
	 * stays stopped until it ends.
	 */
	private void showWarning() {
		warningTimer = 4;
		warningLabel.setVisible(true);
        SuperPlatformerGame.audio.stopMusic();
        SuperPlatformerGame.audio.playSound("warning");
	}
	
	/**
	 * Freezes the hero, plays the intro music and arms introTimer. Half a second later
	 * renderBackground calls onLevelCompleted.
	 */
	final void startCutscene() {
		state = STATE_FINISH;


		updateHud();

        SuperPlatformerGame.audio.stopMusic();
		SuperPlatformerGame.audio.playMusic("intro");

        hero.stopMoving();
        hero.lock();

        introTimer = 0.5f;
	}
	
	/**
	 * Leaves any pause: returns to STATE_START, lets the hero move again, and removes the pause
	 * menu and tutorial panel if either was ever created. It is reached by pressing P, Escape or
	 * Back while paused.
	 */
	final void endCutscene() {
		state = STATE_START;
		reset();

        hero.paused = false;
		
		if (pauseMenu != null) {
            removeOverlayChild(pauseMenu);
		}
		
		if (tutorialPanel != null) {
            removeOverlayChild(tutorialPanel);
		}
		

        SuperPlatformerGame.audio.applyVolumes();
        // The value passed to call has no further meaning in this class.
        call(104);
	}


    private void handleBack() {
        pauseGame(true);
	}


    /**
     * Like pauseGame, but shows a full-screen panel. It runs from the constructor, so every level
     * opens paused.
     */
    private void showTutorial() {

        if (state == STATE_START)  {
			state = STATE_PAUSE;
            pauseWorld();
            hero.paused = true;

            tutorialPanel = new TapToStartLabel();
            tutorialPanel.setSize(getWidth(),getHeight());
            tutorialPanel.createLabel();
            addDialog(tutorialPanel);

            addOverlayChild(tutorialPanel);

            tutorialPanel.addListener(new ReturnClickListener(this));
		}
	}

    /**
     * Built from onScheduledAction after the scheduled "level_failed" action fires; the world was
     * already paused there.
     */
    private void showLevelFailed() {
        MainMenu menu = new MainMenu();
		addOverlayChild(menu);
		addDialog(menu);

        menu.addListener(new RestartListener(this));
	}


	@Override
	public void act(float delta) {
		// The superclass steps first; the camera position is then snapped to whole pixels.
		super.act(delta);
		
        if (state == STATE_START) {
            // While playing, the view sits 20 px right of the rounded position. In any other state
            // it is only rounded.
            camera.camera.position.x = (int) camera.camera.position.x + 20;
        } else {
            camera.camera.position.x = (int) camera.camera.position.x;
        }

        camera.camera.position.y = (int) camera.camera.position.y;
        
		
	}
	
	/**
	 * Receives each entity-layer object whose name no branch matches; it does nothing here.
	 */
	protected void onCustomObject(MapObject object) {

		
	}
	
	/**
	 * Contacts are routed by type in a fixed order, and the first matching pair wins. Anything
	 * touching the hero goes to onPlayerContact before any projectile rule is tested, and each
	 * projectile rule is checked in both argument orders.
	 */
	@Override
	protected void onCollision(Body one, Body other, float penetrationDepth) {


        if (one == hero) {
            onPlayerContact(other);
        } else if (other == hero) {
            onPlayerContact(one);
        } else if (one instanceof Enemy && other instanceof EnemyBase) {
            bulletHitTarget((Enemy) one, (EnemyBase) other);
        } else if (other instanceof Enemy && one instanceof EnemyBase) {
            bulletHitTarget((Enemy) other, (EnemyBase) one);
        } else if (one instanceof Bullet && other instanceof EnemyBase) {
            dartHitTarget((Bullet) one, (EnemyBase) other);
        } else if (other instanceof Bullet && one instanceof EnemyBase) {
            dartHitTarget((Bullet) other, (EnemyBase) one);
        } else
        if (one instanceof Enemy && other instanceof EnemyShot) {
            ((EnemyShot) other).takeDamage(((Enemy) one).getDamage());
            if (!((Enemy) one).isPiercing()) {
                attachToHero((Enemy) one);
            }
            SuperPlatformerGame.audio.playSound("hit2");
            updateHud();
        } else if (other instanceof Enemy && one instanceof EnemyShot) {
            ((EnemyShot) one).takeDamage(((Enemy) other).getDamage());
            if (!((Enemy) other).isPiercing()) {
                attachToHero((Enemy) other);
            }
            SuperPlatformerGame.audio.playSound("hit2");
            updateHud();
        } else if (one instanceof Bullet && other instanceof EnemyShot) {
            ((EnemyShot) other).takeDamage(((Bullet) one).getDamage());
            // Darts are always consumed when they strike an enemy shot.
            despawnDart((Bullet) one);
            SuperPlatformerGame.audio.playSound("hit2");
            updateHud();
        } else if (other instanceof Bullet && one instanceof EnemyShot) {
            ((EnemyShot) one).takeDamage(((Bullet) other).getDamage());
            despawnDart((Bullet) other);
            SuperPlatformerGame.audio.playSound("hit2");
            updateHud();
        } else if (one instanceof EnemyBase && other instanceof EnemyBase) {
            onEnemyTouch((EnemyBase) one, (EnemyBase) other);
        }

		
	}
	
    /**
     * Pops a pooled coin just above the box: centred on the box, its bottom on the box's top.
     * Coins and score are credited here at once, not when the hero touches the coin.
     */
    public void releaseCoinFromBlock(MysteryBox box) {
		
        Bonus coin = (Bonus) coinPool.obtain();

        coin.setPosition(box.getX(), box.getY() + box.getHeight()/2 + coin.getHeight()/2);

		addEntity(coin);

		
		coin.popOut();

		
		coin.addListener(new RemoveObjectListener(this,coin));
		
		coins += coin.getCoinValue();
     		
		
		int pts = coin.getScore();
        score += pts;
		updateHud();
	}

    protected void spawnSparkBurst(SparkBurst burst) {

		// The burst leaves the world before its sparks appear.
		destroyEntity(burst);


        int BULLET_NUM = 8;

		// Post-decrement makes the loop run 8 times, with values 8 down to 1. Each spark lands at
		// a random offset of up to 30 px on both axes from the burst.
		while (BULLET_NUM-- > 0) {
			
            Item spark = (Item)sparkPool.obtain();

			float dx = (float) (burst.getX() + Math.random()*60 - 30);
			float dy = (float) (burst.getY() + Math.random()*60 - 30);
			
            spark.setPosition(dx, dy);
			spark.start();
			
			addEntity(spark);

			
            spark.addListener(new RemoveEnemyListener(this,spark));
		}
			
		
	}
	
	public void carryPlayer(MovingPlatform platform) {
		// Delegates to the platform so it can move the hero with it.
		platform.carryPlayer(hero);
	}
	
	@Override
	protected void onScheduledAction(String key) {
		
		// Keys set with scheduleAction arrive here. "level_failed" comes from the fall check in
		// renderBackground.
		if (key.equals("level_failed")) {
			pauseWorld();
            showLevelFailed();
		} else if (key.equals("screen_home")) {
            openHome();
		}
	}
	
	protected void showFloatingText(String str,float x, float y) {
		// Duration 0 is passed on to showTimedText.
		showTimedText(str, x, y, 0);
	}
	
	protected void showTimedText(String str,float x, float y,float duration) {

        // Texts are pooled and drawn as plain children, not as physics bodies; textListener is
        // attached to each one.
        FloatingText text = (FloatingText) textPool.obtain();
		text.setText(str, duration);
		
		text.setPosition(x, y);
		

        addChild(text);
		
		text.addListener(textListener);
		
	}
	
	/**
	 * A straight hero shot of type 0, starting 30 px ahead of the hero in the facing direction. A
	 * rising hero adds its upward speed to the shot, and a falling one adds nothing.
	 */
	public void fireBullet(boolean right) {


        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(0);
		shot.setLevel(this);
		
		shot.setPosition(hero.getX(),hero.getY());
		if (right) {
            shot.moveBy(30,0);
		} else {
            shot.moveBy(-30, 0);
		}
		
        shot.addListener(heroBulletListener);
        shot.setDirection(right);

		if (hero.velocity.y > 0) {
            shot.addVerticalSpeed(hero.velocity.y);
		}

        shot.launch();
		
        addEntity(shot);
		
		
		
		updateHud();
	}
	

    /**
     * Builds a pooled enemy shot from the given parameters. dy is random in [0, 30), so the net
     * vertical shift of 30 - dy is in (0, 30]: dy 12 moves the shot up 18 px. With atker set, a
     * rising hero's upward speed is added as well.
     */
    public void fireEnemyShot(boolean isRight,float x, float y,String imageName,float damage,float size,float speed,float life,float gravityShare,boolean bounce,boolean atker,
                              float knockbackX,float knockbackY,int effectType,float range) {

        EnemyShot a = (EnemyShot) enemyBulletPool.obtain();

        a.setImage(imageName);
        a.setup(size, damage,speed,life,knockbackX,knockbackY,bounce,effectType,range );

        a.setPosition(x, y);

		float dy = (float) Math.random() * 30;

        if (isRight) {
            a.moveBy(30, -dy + 30);
		} else {
            a.moveBy(-30, -dy + 30);
		}
		
        a.addListener(enemyBulletListener);
        a.setDirection(isRight);
		
        if (atker && hero.velocity.y > 0) {
            a.addVerticalSpeed(hero.velocity.y);
 		}

        a.setGravityShare(gravityShare);
		
        addEntity(a);
	}

	/**
	 * Movement-free action keys only set flags here. P toggles the pause without a dialog, while
	 * Escape and Back resume or open the pause menu.
	 */
	@Override
	public boolean keyDown(int keycode) {
		boolean handled = true;

		if (keycode == Input.Keys.A) {
			keyJump = true;
		}
		
		if (keycode == Input.Keys.I) {
			keyBullet = true;
		}
		
		if (keycode == Input.Keys.L) {
			keyAttack = true;
		}
		
		if (keycode == Input.Keys.S) {
			keyDash = true;
		}
		
		if (keycode == Input.Keys.Q) {
			keyUntouchable = true;
		}
		
		if (keycode == Input.Keys.W) {
			keyEat = true;
		}
		
		if (keycode == Input.Keys.O) {
			keyMulti = true;
		}
		
		if (keycode == Input.Keys.K) {
			keyRange = true;
		}

        // P toggles the pause without the dialog
        if (keycode == Input.Keys.P) {
            if (state == STATE_PAUSE) {
                endCutscene();
            } else {
                pauseGame(false);
            }
        }

        // The P key also falls into this else, so it is passed on to the superclass as well.
        if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
            if (state == STATE_PAUSE) {
                endCutscene();
            } else {
                handleBack();
            }
        } else {
            // handled stays true only for Escape and Back; every other key reports what the
            // superclass returns.
            handled = super.keyDown(keycode);
		}
		
		return handled;
		
	}

	@Override
	public void dispose() {
		// Stops the music before the superclass releases its resources.
		SuperPlatformerGame.audio.stopMusic();
		super.dispose();
	}

	/**
	 * Per-frame game logic. Controls are applied only in STATE_START and cleared in STATE_FINISH,
	 * then come the three blink timers, the HUD refresh and the completion countdown.
	 */
	@Override
	protected void renderBackground(float delta) {


        if (state == STATE_START) {
            // A control counts as held when either its key or its button is down.
            boolean jump = keyJump || jumpButton.isPressed();
			boolean bullet = keyBullet || bulletButton.isPressed();
			boolean attack = keyAttack || attackButton.isPressed();
			boolean dash = keyDash || dashButton.isPressed();
			boolean untouchable = keyUntouchable || untouchableButton.isPressed();
			boolean eat = keyEat || eatButton.isPressed();
			boolean multi = keyMulti || multiButton.isPressed();
			boolean range = keyRange || rangeButton.isPressed();

            hero.setControls(jump, bullet, attack, dash, untouchable, eat, multi, range);

            // Switching to STATE_FINISH makes this block run once, so the kill and the scheduled
            // failure happen only once.
            if (hero.getBottom() < 0) {
                hero.kill();
                // A hero killed by damage falls through the solids, so every death ends up here.
                state = STATE_FINISH;
                scheduleAction(1, "level_failed");
            }

            } else if (state == STATE_FINISH) {
            hero.setControls(false, false, false, false,false, false, false,false);
		}
		
		// blink the untouchable icon while the special points allow it
        if (hero.getSpecialPoints() >= hero.getUntouchableCost()) {
			if (fadeUp) {
				
				fadeAlpha += delta * 3;
				if (fadeAlpha > 1.0f) {
					fadeAlpha = 1.0f;
					fadeUp = false;
				}
			} else {
				fadeAlpha -= delta * 3;
				if (fadeAlpha < 0.0f) {
					fadeAlpha = 0.6f;
					fadeUp = true;
				}
			}
			
            powerIcon.setColor(1,1,1,fadeAlpha);
            untouchableButton.setColor(1,1,1,fadeAlpha);
		}
		
		// The warning blinks the same way, but a negative alpha only turns the direction and is
		// not clamped. When time runs out the label hides and the level music restarts.
		if (warningTimer > 0) {
			warningTimer -= delta;
			if (warningUp) {
				warningAlpha += delta * 3;
				if (warningAlpha > 1) {
					warningAlpha = 1;
					warningUp =false;
				}
			} else {
				warningAlpha -= delta * 3;
				if (warningAlpha < 0) {
					warningUp = true;
				}
			}
			
			warningLabel.setColor(1, 1, 1, warningAlpha);
			if (warningTimer <= 0) {
				warningLabel.setVisible(false);
				SuperPlatformerGame.audio.playMusic(musicName);
			}

		}
		
		if (newHighTimer  > 0) {
			newHighTimer -= delta;
			if (newHighUp) {
				newHighAlpha += delta * 3;
				if (newHighAlpha > 1) {
					newHighAlpha = 1;
					newHighUp =false;
				}
			} else {
				newHighAlpha -= delta * 3;
				if (newHighAlpha < 0) {
					newHighUp = true;
				}
			}
			
			// newHighLabel is only created by updateHud when newHighTimer is set, so it is never
			// null here.
			newHighLabel.setColor(1, 1, 1, newHighAlpha);
			if (newHighTimer <= 0) {
				newHighLabel.setVisible(false);
                removeOverlayChild(newHighLabel);
			}
		}
		

		// Runs every frame so the bars, counters and button visibility follow the hero without
		// separate notifications.
		updateHud();
		
		if (introTimer > 0) {
			introTimer -= delta;
			if (introTimer <= 0) {
                onLevelCompleted();
			}
		}
		

	}
	
	public void onCoinBlockHit(MysteryBox block) {

        // The block resolves its own hit; releaseCoinFromBlock is the public way back for it to
        // pop a coin.
        block.hit();


	}
	
	/**
	 * Removes the breakable block's burst, scatters 8 sparks and plays the hit sound.
	 */
	public void showHitSparks(SparkBurst burst) {

		spawnSparkBurst(burst);

		SuperPlatformerGame.audio.playSound("hit");

	}
	
	/**
	 * A type 1 shot, 30 px ahead and 2.5 px below the hero, launched as a missile at speed 1250.
	 * Unlike the other shots it never inherits the hero's vertical speed.
	 */
	public void fireMissile(boolean right) {


        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(1);
		shot.setLevel(this);
		
		shot.setPosition(hero.getX(),hero.getY());
		if (right) {
            shot.moveBy(30,-2.5f);
		} else {
            shot.moveBy(-30, -2.5f);
		}
		
        shot.addListener(heroBulletListener);
		
		shot.setDirection(right,1250);
		
        shot.launchMissile();
		
        addEntity(shot);
		
		
		
		updateHud();
	}
	
	/**
	 * Clears the flags set in keyDown and always defers to the superclass for the return value.
	 */
	@Override
	public boolean keyUp(int keycode) {
		if (keycode == Input.Keys.A) {
			keyJump = false;
		}
		
		if (keycode == Input.Keys.I) {
			keyBullet = false;
		}
		
		if (keycode == Input.Keys.L) {
			keyAttack = false;
		}
		
		if (keycode == Input.Keys.S) {
			keyDash = false;
		}
		
		if (keycode == Input.Keys.Q) {
			keyUntouchable = false;
		}
		
		if (keycode == Input.Keys.W) {
			keyEat = false;
		}
		
		if (keycode == Input.Keys.O) {
			keyMulti = false;
		}
		
		if (keycode == Input.Keys.K) {
			keyRange = false;
		}
		
		return super.keyUp(keycode);
	}

	/**
	 * Losing focus opens the pause menu while playing; in any other state handleBack has no
	 * effect.
	 */
	@Override
	public void pause() {
		handleBack();
		super.pause();
	}
	
	/**
	 * A type 0 shot, 25 px ahead and 50 px above the hero, launched high at speed 800. It gains
	 * the hero's upward speed when rising.
	 */
	public void launchFireball(boolean right) {


        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(0);
		shot.setLevel(this);
		
		shot.setPosition(hero.getX(),hero.getY());
		if (right) {
            shot.moveBy(25,50);
		} else {
            shot.moveBy(-25, 50);
		}
		
        shot.addListener(heroBulletListener);
		
		shot.setDirection(right,800);

		if (hero.velocity.y > 0) {
            shot.addVerticalSpeed(hero.velocity.y);
 		}

        shot.launchHigh();
		
        addEntity(shot);
		
		updateHud();
	}

	@Override
	public void resume() {
		super.resume();
	}
	
	/**
	 * A type 1 shot starting 30 px below the hero and 30 px ahead, launched downward at speed 800.
	 */
	public void fireDownShot(boolean right) {

        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(1);
		shot.setLevel(this);
		
		shot.setPosition(hero.getX(),hero.getY() - 30);
		if (right) {
            shot.moveBy(30,0);
		} else {
            shot.moveBy(-30, 0);
		}
		
        shot.addListener(heroBulletListener);
		
		shot.setDirection(right,800);

		if (hero.velocity.y >  0) {
            shot.addVerticalSpeed(hero.velocity.y);
 		}
		

        shot.launchDown();
		
        addEntity(shot);
		
		updateHud();

	}
	

    /**
     * Starts 150 px to the right of the hero whatever the direction. Its height is one of 0, 10,
     * 20, 30 or 40 px above the hero, from (int)(random * 5) * 10.
     */
    public void fireRandomShot(boolean right) {


        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(2);
		shot.setLevel(this);
		shot.setPosition(hero.getX() + 150,hero.getY() + (int)(Math.random() * 5) * 10);
		
		if (right) {
            shot.moveBy(0,0);
		} else {
            shot.moveBy(0, 0);
		}
		
        shot.addListener(heroBulletListener);
		
		shot.setDirection(right,1000);
		
        shot.launchRandom();
		
        addEntity(shot);
		updateHud();
	}

    /**
     * Darts come from their own pool and each throw costs one bullet. The count is lowered without
     * a check here, and updateHud hides the bullet button once it reaches 0.
     */
    public void throwDart(boolean right) {


        Bullet shot = (Bullet)dartPool.obtain();


        shot.setPosition(hero.getX(),hero.getY());
		if (right) {
            shot.moveBy(30,20);
		} else {
            shot.moveBy(-30, 20);
		}
		
        shot.addListener(dartListener);
		
		shot.setDirection(right);

		if (hero.velocity.y > 0) {
            shot.addVerticalSpeed(hero.velocity.y);
		}

		

        addEntity(shot);

		
		
		bulletCount --;
		
		updateHud();
	}

	/**
	 * A type 0 shot, 10 px ahead and 80 px below the hero. Unlike the other fire methods it does
	 * not refresh the HUD.
	 */
	public void fireLowShot(boolean right) {


        Enemy shot = (Enemy)heroBulletPool.obtain();

        shot.setType(0);
		shot.setLevel(this);

		shot.setPosition(hero.getX(),hero.getY());
		if (right) {
            shot.moveBy(10,-80);
		} else {
            shot.moveBy(-10, -80);
		}
		
        shot.addListener(heroBulletListener);
        shot.setDirection(right);

		if (hero.velocity.y > 0) {
            shot.addVerticalSpeed(hero.velocity.y);
		}
		

        shot.launch();
		
        addEntity(shot);
	}

	/**
	 * Empty hook that the constructor calls before anything else.
	 */
	protected void flushRemovals() {

		
	}
	
	/**
	 * Mirrors the hero and the counters into the HUD, shows the new-high banner on first crossing,
	 * and shows each button only while its resource or cost allows it.
	 */
	protected void updateHud() {
		
        healthBar.setPercent(hero.getHealthRatio());
        energyBar.setPercent(hero.getEnergyRatio());
        pointsLabel.setAmount(coins);
        bulletLabel.setAmount(bulletCount);
        meatLabel.setAmount(meatCount);
        scoreLabel.setDistance(hero.getDistance());

        // Checked every frame, but highScoreShown lets it pass once. If the stored best is 300, a
        // distance of 301 shows the banner for the 5 seconds that renderBackground counts down.
        if (hero.getDistance() > SuperPlatformerGame.settings.getBestDistance(levelIndex) && !highScoreShown) {
			highScoreShown = true;
			newHighTimer = 5;
			
			newHighLabel = new Image(SuperPlatformerGame.atlas.findRegion("newhigh"));
            newHighLabel.setX(scoreLabel.getX(Align.center) - newHighLabel.getWidth()/2);
            newHighLabel.setY(scoreLabel.getY() - 20 - newHighLabel.getHeight());
			newHighLabel.setVisible(true);
            addOverlayChild(newHighLabel);
		}
		
		
		// The bullet and eat buttons need at least one bullet or meat. The dash, range, multi and
		// untouchable buttons each need special points of at least their cost.
		if (bulletCount > 0) {
			bulletButton.setVisible(true);
		} else {
			bulletButton.setVisible(false);		
		}
		
		
		if (meatCount > 0) {
			eatButton.setVisible(true);
		} else {
			eatButton.setVisible(false);		
		}
		
		
		

        if (hero.getSpecialPoints() >= hero.getDashCost()) {
			dashButton.setVisible(true);
		} else {
			dashButton.setVisible(false);		
		}

        if (hero.getSpecialPoints() >= hero.getRangeCost()) {
			rangeButton.setVisible(true);
		} else {
			rangeButton.setVisible(false);		
		}

        if (hero.getSpecialPoints() >= hero.getSpecialCost()) {
			multiButton.setVisible(true);
		} else {
			multiButton.setVisible(false);		
		}

        if (hero.getSpecialPoints() >= hero.getUntouchableCost()) {
            powerIcon.setVisible(true);
			untouchableButton.setVisible(true);
		} else {
            powerIcon.setVisible(false);
			untouchableButton.setVisible(false);		
		}

		

	}

    /**
     * Current dart stock; throwDart lowers it by one per throw.
     */
    public int getBulletCount() {
		
		return bulletCount;
	}
	
	public int getMeatCount() {
		
        return meatCount;
    }


    /**
     * Grants 50 coins at the start and switches the music to "level1".
     */
    public void onLevelStart() {
		coins += 50;
        updateHud();

		SuperPlatformerGame.audio.stopMusic();
		SuperPlatformerGame.audio.playMusic("level1");

    }

	/**
	 * Uses one meat and updates the counter and the eat button.
	 */
	public void consumeMeat() {
		
        meatCount --;
        updateHud();
    }

    /**
     * Adds the distance to the score before saving, so the stored level score includes it. The
     * coins are added to the saved money, the camera stops following, and the world pauses behind
     * the completion dialog.
     */
    protected void onLevelCompleted() {

		score += hero.getDistance();
		

        SuperPlatformerGame.settings.setCompletedLevel(levelIndex);
        SuperPlatformerGame.settings.updateLevelScore(levelIndex, score);
        SuperPlatformerGame.settings.updateBestDistance(levelIndex, hero.getDistance());
		

		SuperPlatformerGame.settings.setMoney(SuperPlatformerGame.settings.getMoney() + coins);

        camera.setTarget(null);
		
		pauseWorld();
		
        LevelCompletedDialog dialog = new LevelCompletedDialog(score,hero.getDistance(),coins,SuperPlatformerGame.settings.getLevelScore(levelIndex));
		addOverlayChild(dialog);
		addDialog(dialog);

        dialog.addListener(new HomeListener(this));
		
		SuperPlatformerGame.audio.playSound("level_completed");
		SuperPlatformerGame.audio.playMusicOnce("level");

        call(102);

	}

    protected void openHome() {


        // Leaves the level via the superclass's call; 3 has no further meaning in this class.
        call(3);
	}

	/**
	 * Takes a solid out of the world: off the stage, and it no longer blocks.
	 */
	void destroyEntity(Body body) {
		// The body leaves the world first and is then disabled. spawnSparkBurst relies on this to
		// take the block out before scattering its sparks.
		removeBody(body);
		setBodyEnabled(body, false);
	}

	

}

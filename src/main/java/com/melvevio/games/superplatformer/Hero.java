/*
 * Drives the player body from per-frame button states and timers. setControls turns presses into
 * actions such as the jump, the attack combo, the dash, ranged shots, the special, the ultimate
 * and healing, which spend energy or level stock and start timers. update runs those timers down
 * each frame, fades effect images, fires delayed or periodic shots through the LevelScreen and
 * resets maxSpeed when each effect ends. Both paths ask for animations through changeState, which
 * checks hurtTimer, dead and animLocked; the animation-done listeners clear animLocked so later
 * requests get through. takeHit and takeHitFrom lower health, then either force the hurt state
 * with a push away from the source or call die.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.DeathEffect;
import com.melvevio.games.AnimatedSprite;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.enemies.EnemyBase;
import com.melvevio.games.superplatformer.platform.MovingPlatform;

/**
 * Player body. setControls reads button states, update runs the timed effects (star, boost, dash,
 * unti, hurt), and changeState picks the sprite animation.
 */
public class Hero extends Body {

    private float moveSpeed = 100;
    /**
     * Starts at -1 so the constructor's changeState(0) is not dropped by the same-state check.
     */
    private int state = -1;

    /**
     * Rolled once per hero: 20 plus five for each unit returned by settings.getUpgradeLevel(1).
     */
    private float maxHealth = 20 + SuperPlatformerGame.settings.getUpgradeLevel(1) *5 ;
    /**
     * Depends on maxHealth being initialised above; heal clamps to it and getHealthRatio divides
     * by it.
     */
    private float health = maxHealth;
    private float maxEnergy = 100;
    /**
     * Starts at 25 of 100, which covers a dash, range attack or special but not the ultimate,
     * which costs the full 100.
     */
    private float energy = 25;
    private float attackPower = 3;

    /**
     * untiTimer covers the whole ultimate, untiTickTimer counts down to the next volley, and
     * untiStage (1 to 4) picks the effect image the next tick adds.
     */
    private float untiTimer;
    private float untiTickTimer;
    private float untiStage;
    /**
     * Flipped on every ultimate tick. It is set from the sign of velocity.x when the ultimate
     * starts and left unchanged if velocity.x is zero.
     */
    private boolean untiToggle;
    private float boostTimer;
    private float attackCooldown;
    private float starTimer;
    private float hurtTimer;
    /**
     * jumpTimer (0.4) counts down every frame and jumpWindow (0.55) only while airborne. The
     * second jump stage needs the first below zero and the second still open.
     */
    private float jumpTimer;
    private float jumpWindow;
    private boolean jumping;
    /**
     * Set by lock(). setControls then ignores all input.
     */
    private boolean locked;

    private float dashTimer;
    private float dashCooldown;
    private float dashCost = 15;

    private float specialCost = 15;
    private float specialDelayTime = 0.5f;
    private float specialDelay;
    private float rangeCost = 10;

    /**
     * Equals maxEnergy at construction, so the ultimate needs a full bar and leaves it empty.
     */
    private float untiCost= maxEnergy;

    /**
     * Press-edge flags: each is cleared when its press is acted on and set again on a call where
     * the button is up, so holding a button repeats nothing. Jump is the exception (see the end of
     * setControls).
     */
    private boolean jumpReady;
    private boolean attackReady;
    private boolean rangeAttackReady;
    private boolean dashReady;
    private boolean healReady;
    private boolean specialReady;
    private boolean dashBtnReady;
    private boolean attackRangeReady;

    private boolean dead;

    private float attackCooldownTime = 0.25f;

    private float starDuration=10;
    private float dashDuration=0.85f;
    private float dashCooldownTime=0.50f;
    /**
     * Ultimate length in seconds is 4 plus settings.getUpgradeLevel(6), so level 2 gives 6 s,
     * before the 0.75 s lead-in that ultimate adds.
     */
    private float untiDuration = 4+SuperPlatformerGame.settings.getUpgradeLevel(6);
    /**
     * untiTickBase delays the first ultimate volley; untiTickRate is the gap between later ones.
     */
    private float untiTickBase = 0.75f;
    private float untiTickRate = 0.15f;
    /**
     * flashTimer counts update calls, not seconds. flashAlpha and flashFading are shared by the
     * star and boost pulses.
     */
    private float flashTimer=0;
    private float flashAlpha=1;
    private boolean flashFading=false;
    private float dashAlpha = 1;
    private AnimatedSprite sprite;
    /**
     * Package-private so the animation-done listeners can clear it. While it is true, only forced
     * changeState calls switch animation.
     */
    boolean animLocked;
    /**
     * attack() reads this to choose the animation. The ultimate resets it to 1 and advances it on
     * each tick.
     */
    public int combo =1;
    // when false the hero is driven forward at moveSpeed
    public boolean fixedSpeed = false;

    /**
     * Frame indices into the 250 by 250 "hero" sheet. hero2Frames and specialFrames index the 500
     * by 250 "hero2" sheet loaded for states 10002 and 10005.
     */
    private int[] idleFrames  = {0,1,2,3,4,5,6,7};
    private int[] walkFrames  = {0,1,2,3,4,5,6,7};
    private int[] jumpFrames  = {20,21,22,23,24,25,26};
    private int[] jumpAirFrames  = {20,21,22,23,24,25,26};
    private int[] attackFrames  = {8,9,10,11,12};
    private int[] attack2Frames  = {8,9,10,11,12};
    private int[] attack3Frames  = {8,9,10,11,12};
    private int[] attackAirFrames  = {13,14,15,16,17,18,19};
    /**
     * Frame 22 appears four times, so at 12 fps it is held for a third of a second.
     */
    private int[] specialFrames  = {16,17,18,19,20,21,22,22,22,22,23};
    private int[] untiFrames  = {32,33,34,35,36,37,38,39};
    private int[] untiAltFrames  = {40,41,42,43,44,45};
    private int[] hero2Frames  = {8,9,10,11,12,13,14,15};


    private LevelScreen level;
    private Image starEffect;
    private Image bootEffect;
    private Image healEffect;
    private Image energyEffect;
    private Image dashEffect;
    private Image untiEffect;
    private Image untiEffect2;
    private Image untiEffect3;
    private Image untiEffect4;

    public Hero(LevelScreen level)
    {
        this.level = level;
        sprite = new AnimatedSprite(SuperPlatformerGame.atlas.findRegion("hero"),250,250);
        sprite.setBounds(143,123,165,0);
        sprite.setBounds(0,0,0,0);
        // collision box like the enemies' (60 by 170); the 250 by 250 frame is only drawn
        setSize(60,170);
        setPosition(60,130);
        addActor(sprite);
        sprite.setFps(12);
        // This listener only serves the first sprite. Each later changeState assigns a new sprite
        // through loadSprite, which attaches a Hero2AnimDoneListener instead.
        sprite.setListener(new HeroAnimDoneListener(this));

        starEffect = new Image(SuperPlatformerGame.atlas.findRegion("hero_star"));
        bootEffect = new Image(SuperPlatformerGame.atlas.findRegion("hero_boot"));
        healEffect = new Image(SuperPlatformerGame.atlas.findRegion("hero_heal"));
        energyEffect = new Image(SuperPlatformerGame.atlas.findRegion("hero_energy"));
        dashEffect = new Image(SuperPlatformerGame.atlas.findRegion("dash"));
        untiEffect = new Image(SuperPlatformerGame.atlas.findRegion("unti_effect"));
        untiEffect2 = new Image(SuperPlatformerGame.atlas.findRegion("unti_effect2"));
        untiEffect3 = new Image(SuperPlatformerGame.atlas.findRegion("unti_effect3"));
        untiEffect4 = new Image(SuperPlatformerGame.atlas.findRegion("unti_effect4"));

        gravity = 0;
        // 350 is the base cap that each timed effect sets back when it ends.
        maxSpeed = 350;
        changeState(0);
    }

    /**
     * Checks run in order: same state, hurt, animation lock (skipped by force), then dead.
     * hurtTimer blocks even forced calls, so callers that set hurtTimer must call this first.
     * States 0 and 1 loop; 2, 3, 4 and 6 show a single frame; the rest play once with animLocked
     * set until the listener clears it.
     */
    private void changeState(int newState,boolean force)
    {
        if (state==newState)
            return;

        if (hurtTimer>0) {
            return;
        }

        if (animLocked && !force)
        {
            return;
        }
        animLocked = false;
        if (dead)
            return;

        state = newState;

        // Each accepted change builds a fresh sprite from the "hero" sheet. States 10002 and 10005
        // then build a second one from "hero2", and the field keeps the last.
        loadSprite("hero",250,250);

        switch (state)
        {
            case 0:
                sprite.play(idleFrames, true);
                break;
            case 1:
                sprite.play(walkFrames, true);
                break;
            case 2:
                sprite.play(29);
                break;
            case 3:
                sprite.play(28);
                break;
            case 4:
                sprite.play(30);
                break;
            case 5:
                if (isInAir()) sprite.play(jumpAirFrames, false);
                else sprite.play(jumpFrames,false);
                animLocked = true;
                break;
            case 6:
                sprite.play(31);
                break;
            case 10000:
                if (isInAir()) sprite.play(attackAirFrames, false);
                else sprite.play(attackFrames, false);
                animLocked = true;
                break;
            case 10001:
                if (isInAir()) sprite.play(attackAirFrames, false);
                else sprite.play(attack2Frames, false);
                animLocked = true;
                break;
            case 10002:
                loadSprite("hero2",500,250);
                sprite.play(hero2Frames,false);
                animLocked = true;
                break;
            case 10004:
                sprite.play(attack3Frames,false);
                animLocked = true;
                break;
            case 10005:
                loadSprite("hero2",500,250);
                sprite.play(specialFrames,false);
                animLocked = true;
                break;
            case 20001:
                sprite.play(untiFrames,false);
                animLocked = true;
                break;
            case 20002:
                sprite.play(untiAltFrames,false);
                animLocked = true;
                break;

        }
    }

    private void changeState(int newState)
    {
        changeState(newState,false);
    }

    /**
     * Assigns a new AnimatedSprite over the named region, cut into frameWidth by frameHeight
     * frames, and adds it at 12 fps with a listener that clears animLocked when a one-shot
     * animation ends.
     */
    private void loadSprite(String region,int frameWidth,int frameHeight)
    {
        sprite = new AnimatedSprite(SuperPlatformerGame.atlas.findRegion(region),frameWidth,frameHeight);
        addActor(sprite);
        sprite.setFps(12);
        sprite.setListener(new Hero2AnimDoneListener(this));
    }

    private void jump()
    {
        setVelocityY(1100);
        SuperPlatformerGame.audio.playSound("jump");
    }

    /**
     * Second jump stage: the same 1100 upward velocity plus a low shot. Unlike the other fire
     * calls, it passes true when getFacing() is not 1.
     */
    private void jumpWithEvent()
    {
        setVelocityY(1100);
        level.fireLowShot(getFacing()!=1);
        SuperPlatformerGame.audio.playSound("jump");
    }

    /**
     * Needs 15 energy; otherwise nothing happens, though setControls still counts the press as
     * used. It launches the hero at 2500 across and 800 up with maxSpeed raised to match, then
     * starts dashTimer (0.85 s) and dashCooldown (0.5 s).
     */
    private void dash()
    {
        if (energy<dashCost)
        {
            return;
        }

        changeState(10002);
        SuperPlatformerGame.audio.playSound("dash");

        energy-=dashCost;

        dashTimer = dashDuration;
        dashCooldown = dashCooldownTime;
        addActor(dashEffect);
        // The image starts invisible. update raises alpha 2 per second for the first half of
        // dashDuration, reaching about 0.85 after 0.425 s, and lowers it 4 per second after that.
        dashAlpha =0;
        dashEffect.setColor(1,1,1,dashAlpha);
        setVelocityY(800);

        maxSpeed = 2500;
        setVelocityX(2500);
        level.fireDownShot(getFacing()==1);

    }

    /**
     * Combined with the combo step in setControls, repeated presses cycle 10000, 10001, 10004,
     * 10000.
     */
    private void attack()
    {
        // Shared with rangeAttack, so setControls blocks both for 0.25 s.
        attackCooldown = attackCooldownTime;
        level.fireBullet(getFacing()==1);
        // If the previous attack animation still holds animLocked, this unforced state change is
        // ignored, but the bullet above is still fired.
        if (combo==3)
            changeState(10004);
        else if (combo==2)
            changeState(10001);
        else
            changeState(10000);
        SuperPlatformerGame.audio.playSound("attack");
    }

    /**
     * Missile attack: costs 10 energy and sets attackCooldown, but setControls does not check the
     * cooldown before calling it.
     */
    private void attackRange()
    {
        if (energy<rangeCost)
        {
            return;
        }
        changeState(5);
        SuperPlatformerGame.audio.playSound("attack_range");

        energy-=rangeCost;
        attackCooldown = attackCooldownTime;
        level.fireMissile(getFacing()==1);
    }

    private void specialAttack()
    {
        if (energy <specialCost)
            return;
        changeState(10005);
        SuperPlatformerGame.audio.playSound("dash");

        energy-=specialCost;
        attackCooldown = attackCooldownTime;
        // update counts this down and launches five fireballs in the frame it reaches zero or
        // below.
        specialDelay=specialDelayTime;
    }

    /**
     * Needs a nonzero bullet count from the level and spends no energy here.
     */
    private void rangeAttack()
    {
        if (level.getBulletCount()==0)
            return;
        attackCooldown = attackCooldownTime;
        level.throwDart(getFacing()==1);
        changeState(5);
        SuperPlatformerGame.audio.playSound("attack_range");
    }

    /**
     * Uses one meat from the level to restore 15 health, capped by heal(int).
     */
    private void heal()
    {
        if (level.getMeatCount()==0)
            return;
        heal(15);
        level.consumeMeat();
        SuperPlatformerGame.audio.playSound("heal");
    }

    /**
     * untiTimer gets untiDuration plus the 0.75 s wait before the first volley. With upgrade level
     * 0 that is 4.75 s: one volley at 0.75 s and then one every 0.15 s, about 27 in all.
     */
    private void ultimate()
    {
        if (energy<untiCost)
            return;


        energy-=untiCost;
        changeState(20001);

        SuperPlatformerGame.audio.playSound("unti");

        // While untiTimer runs, the dash and hurt endings set this 500 again.
        maxSpeed = 500;
        untiTimer = untiDuration + untiTickBase;
        untiTickTimer = untiTickBase;
        untiStage =1;
        if (velocity.x>0)
            untiToggle =true;
        else if (velocity.x<0)
            untiToggle =false;
        combo =1;
    }

    /**
     * changeState(6, true) must come before dead is set, because changeState returns early for a
     * dead hero.
     */
    private void die()
    {
        drive.x = 0;
        friction = 0.1f;
        changeState(6,true);
        dead = true;
        passThrough = true;

        addActor(new DeathEffect(1));
    }

    /**
     * True only while the star timer runs.
     */
    public boolean isAttacking()
    {
        return starTimer>0;
    }
    public boolean isDashing()
    {
        return dashTimer>0;
    }

    public boolean isUntouchable()
    {
        return untiTimer>0;
    }

    /**
     * True during the 0.25 s hurt window set by takeHit and takeHitFrom.
     */
    public boolean isGuarding()
    {
        return hurtTimer>0;
    }

    public float getAttackPower()
    {
        return attackPower;
    }

    public void showEnergyEffect()
    {
        addActor(energyEffect);
        flashTimer = 1;
    }

    public boolean isDead()
    {
        return dead;
    }

    public void kill()
    {
        if (!dead)
        {
            die();
            setVelocityY(0);
        }

    }

    public float getHealthRatio()
    {
        return health/maxHealth;
    }

    public float getEnergyRatio()
    {
        return energy/maxEnergy;
    }

    public float getSpecialPoints()
    {
        return energy;
    }

    public float getDashCost()
    {
        return dashCost;
    }

    public float getRangeCost()
    {
        return rangeCost;
    }

    public float getSpecialCost()
    {
        return specialCost;
    }

    public float getUntouchableCost()
    {
        return untiCost;
    }

    /**
     * Truncated x divided by 10, minus 48. The start x of 60 gives -42, x 480 gives 0 and x 1000
     * gives 52.
     */
    public int getDistance()
    {
        return ((int)getX()/10)-48;
    }

    /**
     * Nothing in this class clears locked again.
     */
    public void lock()
    {
        locked = true;
    }

    /**
     * Adds points and clamps to maxHealth. Setting flashTimer to 1 starts the short flash that
     * update counts.
     */
    public void heal(int points)
    {
        addActor(healEffect);

        health+=points;
        if (health>maxHealth)
        {
            health = maxHealth;
        }

        flashTimer = 1;
    }

    /**
     * maxSpeed takes speed directly. A dash or hurt ending while boost runs sets 1000 instead, and
     * the end of boost sets 350.
     */
    public void boost(int duration,int speed)
    {
        boostTimer = duration;
        maxSpeed = speed;
        addActor(bootEffect);
    }

    /**
     * On a lethal hit, the knockback follows the sign of velocity.x (none at zero) and die runs.
     * Otherwise the hurt state is forced before hurtTimer is set, and the hero is thrown 400 up
     * and 400 away from the enemy (leftward when the x values are equal).
     */
    public void takeHit(EnemyBase enemy)
    {
        health-=enemy.getProjectileDamage();
        if (health<=0)
        {

           if (velocity.x>0)
            {
                knockback(1);
            }
            else if (velocity.x<0)
            {
                knockback(-1);
            }
            die();
        }
        else
        {
            changeState(4,true);
            hurtTimer = 0.25f;

            float speed = 400;
            if (getX()>enemy.getX())
            {
               setVelocityX(speed);
               setVelocityY(speed);
            }
            else{
                setVelocityX(-speed);
                setVelocityY(speed);
            }
        }
    }

    /**
     * Same flow as takeHit, but the push uses the shot's knockback values and a surviving hit adds
     * 1 energy.
     */
    public void takeHitFrom(EnemyShot shot)
    {
        health-=shot.getDamage();
        if (health<=0)
        {

            if (velocity.x>0)
            {
                knockback(1);
            }
            else if (velocity.x<0)
            {
                knockback(-1);
            }
            die();
        }
        else
        {
            changeState(4,true);
            addEnergy(1);
            hurtTimer = 0.25f;

            if (getX()>shot.getX())
            {
                setVelocityX(shot.getKnockbackX());
                setVelocityY(shot.getKnockbackY());
            }
            else{
                setVelocityX(-shot.getKnockbackX());
                setVelocityY(shot.getKnockbackY());
            }
        }
    }

    /**
     * special, ulti and rangeAtk are read only while hurtTimer is not positive; the other buttons
     * are read even while hurt. special is gated by dashBtnReady, ulti by specialReady and
     * rangeAtk by attackRangeReady. Each flag is cleared even when the action returns for lack of
     * energy, which spends that press.
     */
    public void setControls(boolean jump,boolean attackRange,boolean attack,boolean dash,boolean ulti,boolean heal,boolean special,boolean rangeAtk)
    {
        if (dead || locked)
            return;

        drive.x = 0;
        dragFactor = 0.5f;
        boolean inAir= isInAir();


        if (!fixedSpeed){
            drive.x = moveSpeed;
        }

        if (hurtTimer<=0)
        {


            if (special)
            {
                if (dashBtnReady)
                {
                    specialAttack();
                    dashBtnReady = false;
                }
            }

            if (ulti)
            {
                if (specialReady)
                {
                    ultimate();
                    specialReady = false;
                }

            }

            if (rangeAtk)
            {
                if (attackRangeReady)
                {
                    attackRange();
                    attackRangeReady = false;
                }
            }
        }

        if (attack)
        {
            if (attackReady)
            {
                // A press during the cooldown leaves attackReady true, so holding the button fires
                // as soon as the cooldown ends.
                if (attackCooldown<=0)
                {
                    // combo runs 1 to 4 here; at 4 it wraps to 1 before attacking.
                    if (combo>3)
                        combo = 1;
                    attack();
                    combo++;
                    attackReady = false;
                }

            }
        }

        if (dash)
        {
            if (dashReady)
            {
                if (dashCooldown<=0)
                {
                    dash();
                    dashReady = false;
                }

            }
        }

        if (attackRange)
        {
            if (rangeAttackReady)
            {
                if (attackCooldown<=0)
                {
                    rangeAttack();
                    rangeAttackReady = false;
                }

            }
        }

        if (heal)
        {
            if (healReady)
            {

                    heal();
                    healReady = false;

            }
        }

        // a button must be released before it can trigger again
        if (!attackRange)
        {
            rangeAttackReady = true;
        }

        if (!dash)
        {
            dashReady = true;
        }

        if (!attack)
        {
            attackReady = true;
        }

        if (!special)
        {
            dashBtnReady = true;
        }

        if (!ulti)
        {
            specialReady = true;
        }

        if (!heal)
        {
            healReady = true;
        }

        if (!rangeAtk)
        {
            attackRangeReady = true;
        }


        // In the air, state 3 is picked while velocity.y is negative, otherwise 2. On the
        // ground the hero falls back to idle and jumping is cleared.
        if (inAir)
        {

            if (velocity.y<0) changeState(3);
            else changeState(2);


        }
        else{
            // Requested every grounded frame. animLocked keeps one-shot attack and jump animations
            // playing until they finish.
            changeState(0);
            jumping = false;
        }

        if (jump)
        {
            if (jumpReady)
            {
                // A press on the ground jumps and opens jumpTimer (0.4 s) and jumpWindow (0.55
                // s).
                if (!isInAir())
                {
                    jump();
                    jumping = true;
                    jumpTimer = 0.4f;
                    jumpWindow = 0.55f;
                    jumpReady = false;
                }

                // If the first branch ran, jumpReady is now false, so one call never does both
                // stages. This stage needs jumpTimer below zero and jumping still true, which the
                // airborne jumpWindow check clears.
                if (isInAir() && jumpReady && jumpTimer<0 && jumping)
                {
                    jumpWithEvent();
                    jumping = false;
                    jumpReady = false;
                }


            }
        }

        // Because this runs on every call, jump needs no release, unlike the other buttons;
        // holding it through the window triggers the second stage.
        if (!jumpReady) jumpReady = true;
    }

    public void stopMoving(){
        drive.x = 0;
    }

    /**
     * Runs for 10 s at maxSpeed 550. When it ends, update sets the speed back to 350 and plays the
     * level music and the star sound.
     */
    public void activateStar()
    {
        starTimer = starDuration;
        addActor(starEffect);
        maxSpeed = 550;
    }

    @Override
    public void onContact(Body body)
    {
        super.onContact(body);

        // These checks run only while vertical velocity is exactly zero. For a body top of 100, y
        // 101 reports SparkBurst or MysteryBox, y 103 passes a MovingPlatform to carryPlayer, and
        // y 102 does neither.
        if (velocity.y==0)
        {
            if (getY()-2 < body.getTop()) {
                if (body instanceof SparkBurst) {
                    level.showHitSparks((SparkBurst) body);
                } else if (body instanceof MysteryBox) {
                    level.onCoinBlockHit((MysteryBox) body);
                }
            }
            if (getY() - 2 > body.getTop() && body instanceof MovingPlatform) {
                level.carryPlayer((MovingPlatform) body);
            }
        }
    }

    @Override
    public void update(float delta)
    {
        super.update(delta);

        if (locked)
        {
            isInAir();

        }

        // flashTimer grows by 1 per call, so the heal or energy flash ends after 19 calls; then
        // any running boost or star image is added again.
        if (flashTimer!=0)
        {
            flashTimer++;
            if (flashTimer>=20)
            {
                addActor(null);
                flashTimer = 0;
                if (boostTimer>0) addActor(bootEffect);
                if (starTimer>0) addActor(starEffect);
            }
        }

        // flashAlpha swings between 0 and 1 at 5 per second, one full pulse every 0.4 s. Star and
        // boost step the same value, so with both running it moves twice as fast.
        if (starTimer>0)
        {
            starTimer -=delta;
            if (flashFading)
            {
                flashAlpha+=5*delta;
                if (flashAlpha>1)
                {
                    flashAlpha = 1;
                    flashFading = false;
                }
            }
            else{
                flashAlpha-=5*delta;
                if (flashAlpha<0)
                {
                    flashAlpha = 0;
                    flashFading = true;
                }
            }

            starEffect.setColor(1,1,1,flashAlpha);


            if (starTimer<=0)
            {
                addActor(null);
                maxSpeed = 350;
                SuperPlatformerGame.audio.playMusic("level");
                SuperPlatformerGame.audio.playSound("star");
            }
        }

        if (boostTimer>0)
        {
            boostTimer -=delta;
            if (flashFading)
            {
                flashAlpha+=5*delta;
                if (flashAlpha>1)
                {
                    flashAlpha = 1;
                    flashFading = false;
                }
            }
            else{
                flashAlpha-=5*delta;
                if (flashAlpha<0)
                {
                    flashAlpha = 0;
                    flashFading = true;
                }
            }

            bootEffect.setColor(1,1,1,flashAlpha);

            if (boostTimer<=0)
            {
                addActor(null);
                maxSpeed = 350;

            }
        }


       if (dashTimer>0)
        {
            dashTimer -=delta;
            if (dashTimer<=dashDuration/2)
            {
                dashAlpha-=4*delta;

            }
            else{

                dashAlpha+=2*delta;
            }

            dashEffect.setColor(1,1,1,dashAlpha);

            // The cap drops to 350 and is then raised for each effect still running, in the order
            // star, boost, ultimate, so the last active one wins. With boost and the ultimate both
            // running, the cap is 500.
            if (dashTimer<=0)
            {
                maxSpeed = 350;
                addActor(null);
                if (starTimer >0) {
                    addActor(starEffect);
                    maxSpeed = 550;
                }
                if (boostTimer >0) {
                    addActor(bootEffect);
                    maxSpeed = 1000;
                }
                if (untiTimer >0) {
                    addActor(untiEffect);
                    maxSpeed = 500;
                }
            }
        }

        if (dashCooldown>0) dashCooldown-=delta;

        if (specialDelay>0)
        {
            specialDelay-=delta;
            if (specialDelay<=0)
            {
                level.launchFireball(getFacing()==1);
                level.launchFireball(getFacing()==1);
                level.launchFireball(getFacing()==1);
                level.launchFireball(getFacing()==1);
                level.launchFireball(getFacing()==1);
            }
        }

        if (untiTimer>0)
        {

            untiTimer -=delta;
            untiTickTimer-=delta;

            // While the 20001 animation holds animLocked this unforced request is ignored, so
            // 20002 starts once that animation finishes.
            changeState(20002);

            if (untiTickTimer<=0)
            {
                SuperPlatformerGame.audio.playSound("attack2");
                level.fireRandomShot(true);
                level.fireRandomShot(true);

                // Flips each tick and adds untiEffect again on ticks where it turns true.
                if (untiToggle)
                {
                    untiToggle = false;

                }
                else{
                    untiToggle = true;
                    addActor(untiEffect);
                }



                // untiStage cycles 1, 2, 3, 4 and back to 1, which picks the image this tick adds.
                if (untiStage==1)
                {
                    addActor(untiEffect);
                }
                else if (untiStage==2)
                {
                    addActor(untiEffect2);
                }
                else if (untiStage==3)
                {
                    addActor(untiEffect3);
                }
                else
                {
                    addActor(untiEffect4);
                }
                untiStage++;
                if (untiStage>4)
                {
                    untiStage = 1;
                }
                // Steps combo 1, 2, 3, 1 per tick, so the next attack's animation depends on how
                // many ticks ran.
                combo++;
                if (combo>3)
                    combo = 1;
                untiTickTimer = untiTickRate;
            }

            if (untiTimer<=0)
            {
                addActor(null);
                maxSpeed = 350;
            }


        }
        if (attackCooldown>0) attackCooldown-=delta;

        // During hurt, the cap is 200 and friction is 0. When hurt ends, friction returns to 0.1
        // and speed is chosen in the same order as at the end of a dash.
        if (hurtTimer>0)
        {
            maxSpeed = 200;
            hurtTimer -=delta;
            friction=0;
            if (hurtTimer<=0)
            {
                friction=0.1f;
                maxSpeed = 350;
                if (starTimer >0) {
                    addActor(starEffect);
                    maxSpeed = 550;
                }
                if (boostTimer >0) {
                    addActor(bootEffect);
                    maxSpeed = 1000;
                }
                if (untiTimer >0) {
                    addActor(untiEffect);
                    maxSpeed = 500;
                }
            }
        }



        if (jumpTimer>0)
        {
            jumpTimer-=delta;

        }

        // jumpWindow only drains while in the air; once it drops below zero, the second jump
        // stage is closed.
        if (isInAir())
            if (jumpWindow>0)
            {
                jumpWindow-=delta;
                if (jumpWindow<0)
                    jumping = false;
            }
    }

    /**
     * Clamps only at maxEnergy; no lower bound is applied.
     */
    public void addEnergy(float v)
    {
        energy+=v;
        if (energy>maxEnergy)
        {
            energy = maxEnergy;
        }
    }

}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.g;
import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.b;
import com.badlogic.gdx.h;
import com.melvevio.games.StageConfig;
import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.levels.Level1;
import com.melvevio.games.superplatformer.callback.IntValueListener;
import com.melvevio.games.superplatformer.audio.SoundManager;
import com.melvevio.games.superplatformer.upgrade.IntroScreen;
import com.melvevio.games.superplatformer.upgrade.LevelSelectScreen;
import com.melvevio.games.superplatformer.upgrade.UpgradeScreen;

/**
 * Owns the shared atlas, fonts, settings and audio, and switches between screens.
 */
public class SuperPlatformerGame extends g {

    IntValueListener screenNavigator;
    public SuperPlatformerGame( IntValueListener screenNavigator){
        this.screenNavigator = screenNavigator;
    }

    /**
     * These statics stay null until loading finishes in b. Code that reads atlas or audio must not
     * run earlier.
     */
    public static aa atlas;
    public static b font;
    public static b largeFont;
    public static GameProgress settings;
    public static SoundManager audio;

    private f assets;
    private boolean loaded;

    private IntroScreen introScreen;
    LevelSelectScreen levelSelectScreen;
    private UpgradeScreen titleScreen;


    /**
     * Only level 1 is mapped; any other number throws an Error.
     */
    void startLevel(int level){
        LevelScreen screen = null;

        if ( level == 1){
            screen = new Level1();
        }

        if (screen == null)
            throw new Error("Level class not defined yet");

        a(screen);
        screen.setCallback(new GameLevelListener(this));

        // The level screen is shown first, then the intro music is stopped.
        audio.stopMusic("intro");

       // Navigator codes: 1 for intro, 2 for level select, 3 for a level.
       screenNavigator.onIncrease(3);
    }

    private void start(){
        showIntro();
    }

    /**
     * A new intro screen is built on every call and the intro music is started.
     */
    final void showIntro() {

        introScreen = new IntroScreen();
        a(introScreen);

        introScreen.setCallback(new IntroListener(this));
        audio.playMusic("intro");

        screenNavigator.onIncrease(1);


    }

    final void showLevelSelect() {
        levelSelectScreen = new LevelSelectScreen();
        a(levelSelectScreen);

        levelSelectScreen.setCallback(new LevelSelectListener(this));
        // Coming back from a level, the level music is stopped before the intro music resumes.
        audio.stopMusic("level");
        audio.playMusic("intro");

        screenNavigator.onIncrease(2);
    }

    /**
     * Unlike the other screens, this one neither changes the music nor notifies the navigator.
     */
    final void showTitle(){

        titleScreen = new UpgradeScreen();
        a(titleScreen);

        titleScreen.setCallback(new TitleListener(this));

    }



    @Override
    public void a() {
        h.d.a(true);

        settings = new GameProgress();

        // The design size of 960 by 540 is a 16:9 ratio.
        StageConfig.setDesignSize(960,540);

        com.badlogic.gdx.graphics.g2d.freetype.c fontGen = new com.badlogic.gdx.graphics.g2d.freetype.c(h.e.b("fonts/Cloudy With a Chance of Love.ttf"));

        com.badlogic.gdx.graphics.g2d.freetype.f param1 = new com.badlogic.gdx.graphics.g2d.freetype.f();
        param1.b = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        param1.a = 36;
        param1.g = com.badlogic.gdx.graphics.q.MipMapLinearNearest;
        param1.h = com.badlogic.gdx.graphics.q.Linear;
        param1.f = true;
        // Both fonts come from one generator with identical settings except for the size, 36 and
        // 48.
        font = fontGen.a(param1);

        com.badlogic.gdx.graphics.g2d.freetype.f param2 = new com.badlogic.gdx.graphics.g2d.freetype.f();
        param2.b = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        param2.a = 48;
        param2.g = com.badlogic.gdx.graphics.q.MipMapLinearNearest;
        param2.h = com.badlogic.gdx.graphics.q.Linear;
        param2.f = true;
        largeFont = fontGen.a(param2);


        // This must stay after both fonts are generated from fontGen.
        fontGen.c();

        // Assets are only queued here. b polls until they are ready.
        assets = new f();

        assets.b("images/pack.atlas", aa.class);
        assets.b("sounds/attack.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/attack2.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/attack_range.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/dash.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/unti.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/click.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/enemy_attack.mp3",com.badlogic.gdx.b.c.class);
        assets.b("sounds/eatk_lasor.mp3",com.badlogic.gdx.b.c.class);
        assets.b("sounds/eatk_lion.mp3",com.badlogic.gdx.b.c.class);
        assets.b("sounds/eatk_ground.mp3",com.badlogic.gdx.b.c.class);
        assets.b("sounds/eatk_wave.mp3",com.badlogic.gdx.b.c.class);
        assets.b("sounds/jump.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/coin.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/guard.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/heal.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/hit.ogg", com.badlogic.gdx.b.c.class);
        assets.b("sounds/hit2.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/bullet_pack.ogg", com.badlogic.gdx.b.c.class);
        assets.b("sounds/bullet.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/level_completed.mp3", com.badlogic.gdx.b.c.class);
        assets.b("sounds/warning.mp3",com.badlogic.gdx.b.c.class);



        assets.b("sounds/music/intro.ogg", com.badlogic.gdx.b.a_2.class);
        assets.b("sounds/music/level1.ogg", com.badlogic.gdx.b.a_2.class);
        assets.b("sounds/music/boss1.ogg", com.badlogic.gdx.b.a_2.class);


        // The flag means loading is pending, so b keeps polling while it is true.
        loaded = true;
    }

    @Override
    public void b() {
        if (loaded){
            // The flag is cleared first so that start runs only once. The atlas and audio are
            // assigned before start because the intro screen and playMusic need them.
            if ( assets.a()) {
                loaded = false;
                atlas = assets.a("images/pack.atlas", aa.class);
                audio = new SoundManager(assets);

                start();
            }
        }
        // The parent call runs on every frame, whether or not loading is still pending.
        super.b();
    }
}

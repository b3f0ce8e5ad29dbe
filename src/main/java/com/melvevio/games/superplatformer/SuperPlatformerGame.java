/*
 * Runs the game's lifecycle. create builds the fonts and settings and queues every asset; render
 * then polls the asset manager each frame until loading finishes, fills the shared atlas and audio
 * statics, and opens the intro. The show and start methods swap screens, attach a listener that
 * calls back into this class, switch music tracks and report a screen code to the navigator passed
 * in at construction. The shared statics let screens and entities reach the atlas, fonts, settings
 * and audio without holding a reference to the game.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.Gdx;
import com.melvevio.games.StageConfig;
import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.levels.Level1;
import com.melvevio.games.superplatformer.callback.IntValueListener;
import com.melvevio.games.superplatformer.audio.SoundManager;
import com.melvevio.games.superplatformer.upgrade.IntroScreen;
import com.melvevio.games.superplatformer.upgrade.LevelSelectScreen;
import com.melvevio.games.superplatformer.upgrade.UpgradeScreen;

public class SuperPlatformerGame extends Game {

    /**
     * Receives 1 for the intro, 2 for level select and 3 for a level. showTitle reports nothing to
     * it.
     */
    IntValueListener screenNavigator;
    public SuperPlatformerGame( IntValueListener screenNavigator){
        this.screenNavigator = screenNavigator;
    }

    /**
     * These statics stay null until loading finishes in render. Code that reads atlas or audio must not
     * run earlier.
     */
    public static TextureAtlas atlas;
    public static BitmapFont font;
    public static BitmapFont largeFont;
    public static GameProgress settings;
    public static SoundManager audio;

    private AssetManager assets;
    private boolean loading;

    private IntroScreen introScreen;
    /**
     * Package-visible so that LevelSelectListener can read selectedLevel from the current screen.
     */
    LevelSelectScreen levelSelectScreen;
    private UpgradeScreen titleScreen;


    /**
     * Only level 1 has a screen. Any other number throws an Error before the screen changes, so
     * startLevel(2) leaves the current screen in place.
     */
    void startLevel(int level){
        LevelScreen screen = null;

        if ( level == 1){
            screen = new Level1();
        }

        if (screen == null)
            throw new Error("Level class not defined yet");

        setScreen(screen);
        screen.setCallback(new GameLevelListener(this));

        // Stops the intro track that showIntro and showLevelSelect start.
        audio.stopMusic("intro");

       screenNavigator.onIncrease(3);
    }

    private void start(){
        // Called from render only after atlas and audio are assigned, because showIntro builds a
        // screen and plays music.
        showIntro();
    }

    final void showIntro() {

        introScreen = new IntroScreen();
        setScreen(introScreen);

        introScreen.setCallback(new IntroListener(this));
        audio.playMusic("intro");

        screenNavigator.onIncrease(1);


    }

    final void showLevelSelect() {
        levelSelectScreen = new LevelSelectScreen();
        setScreen(levelSelectScreen);

        levelSelectScreen.setCallback(new LevelSelectListener(this));
        // Stops every track a level might have left playing before starting the intro track again.
        audio.stopMusic("level");
        audio.stopMusic("level1");
        audio.stopMusic("boss1");
        audio.playMusic("intro");

        screenNavigator.onIncrease(2);
    }

    /**
     * Unlike the other show methods, this one changes no music and sends no code to the navigator.
     */
    final void showTitle(){

        titleScreen = new UpgradeScreen();
        setScreen(titleScreen);

        titleScreen.setCallback(new TitleListener(this));

    }



    @Override
    public void create() {
        // Catches the Android back key so that it reaches the game instead of closing the app.
        Gdx.input.setCatchBackKey(true);

        // Settings exist before loading starts, unlike atlas and audio, which are only set in
        // render.
        settings = new GameProgress();

        StageConfig.setDesignSize(960,540);

        com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator fontGen = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator(Gdx.files.internal("fonts/Cloudy With a Chance of Love.ttf"));

        com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter fontParams = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
        // Only these characters get glyphs in the generated font.
        fontParams.characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        fontParams.size = 36;
        // The mipmap min filter needs the mipmaps that genMipMaps below enables.
        fontParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.MipMapLinearNearest;
        fontParams.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        fontParams.genMipMaps = true;
        font = fontGen.generateFont(fontParams);

        com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter largeFontParams = new com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter();
        largeFontParams.characters = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ,:.'%()";
        largeFontParams.size = 48;
        largeFontParams.minFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.MipMapLinearNearest;
        largeFontParams.magFilter = com.badlogic.gdx.graphics.Texture.TextureFilter.Linear;
        largeFontParams.genMipMaps = true;
        // Built from the same character set and filters as the first font, at size 48.
        largeFont = fontGen.generateFont(largeFontParams);


        // Disposed only after both fonts have been generated from it.
        fontGen.dispose();

        // Assets are only queued here. render polls until they are ready.
        assets = new AssetManager();

        assets.load("images/pack.atlas", TextureAtlas.class);
        assets.load("sounds/attack.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/attack2.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/attack_range.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/dash.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/unti.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/click.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/enemy_attack.mp3",com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/eatk_lasor.mp3",com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/eatk_lion.mp3",com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/eatk_ground.mp3",com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/eatk_wave.mp3",com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/jump.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/coin.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/guard.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/heal.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/hit.ogg", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/hit2.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/bullet_pack.ogg", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/bullet.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/level_completed.mp3", com.badlogic.gdx.audio.Sound.class);
        assets.load("sounds/warning.mp3",com.badlogic.gdx.audio.Sound.class);



        assets.load("sounds/music/intro.ogg", com.badlogic.gdx.audio.Music.class);
        assets.load("sounds/music/level1.ogg", com.badlogic.gdx.audio.Music.class);
        assets.load("sounds/music/boss1.ogg", com.badlogic.gdx.audio.Music.class);


        // The flag means loading is pending, so render keeps polling while it is true.
        loading = true;
    }

    @Override
    public void render() {
        if (loading){
            // Each call loads a little more and returns true once everything queued is done. atlas
            // and audio are read only after that point.
            if ( assets.update()) {
                loading = false;
                atlas = assets.get("images/pack.atlas", TextureAtlas.class);
                // The sound manager is given the whole asset manager, which by now holds the
                // loaded sounds and music.
                audio = new SoundManager(assets);

                start();
            }
        }
        // Runs on every frame, including while loading. No screen is set until start runs.
        super.render();
    }
}

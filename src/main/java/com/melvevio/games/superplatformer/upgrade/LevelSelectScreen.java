package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.c.d;
import com.badlogic.gdx.f.a.c.j;
import com.badlogic.gdx.graphics.b;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.LevelButton;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.ToggleButton;

/**
 * Level picker. Progress, money and high score are read once in the constructor, so the shown
 * values stay fixed until the screen is built again.
 */
public class LevelSelectScreen extends StageScreen {

    private int unlockedLevels;
    public int selectedLevel;
    private d levelClickListener;
    f howToPlayImage;
    private int currentLevel;

    public LevelSelectScreen() {

        // A level number is playable when it is at most unlockedLevels + 1. Anything beyond that
        // is locked.
        unlockedLevels = SuperPlatformerGame.settings.getLevelProgress();

        levelClickListener = new LevelClickListener(this);

        h map = new h(SuperPlatformerGame.atlas.a("map_bg"), 2, 2, 2, 2);
        f image;
        image = new f(map);
        fillScreen(image, true, false);
        addChild(image);

        LevelButton button;

        // Only level 1 gets a button. With currentLevel at 1, the lock branch needs unlockedLevels
        // below 0. For example, progress 0 gives 1 > 1, which is false, so the button is unlocked.
        currentLevel = 1;
        button = new LevelButton(currentLevel, false);
        button.a(getWidth() / 2 - button.o() / 2, getHeight() / 2 - 70);
        addChild(button);
        if (currentLevel > unlockedLevels + 1) {
            button.lock();

        } else {
            if (currentLevel <= unlockedLevels) {

                button.unlock();

            } else {

                button.unlock();

            }

            button.updateView();

        }

        // One listener instance is shared. It takes the level id from the clicked LevelButton, so
        // it holds no per-button state.
        button.a(levelClickListener);


        image = new f(SuperPlatformerGame.atlas.a("money_bg"));
        image.a(getWidth() / 2 - image.o() / 2, 32);
        addChild(image);


        com.badlogic.gdx.f.a.b.j style = new com.badlogic.gdx.f.a.b.j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(0x0066FFFF);
        i label = new i(SuperPlatformerGame.settings.getMoney() + "", style);
        addChild(label);
        label.a(image.k() + 80, image.l() + 7);

        g miniButton;
        ToggleButton miniToggle;
        g confirmButton = new g(new j(SuperPlatformerGame.atlas.a("upgrade-confirm-btn")), new j(SuperPlatformerGame.atlas.a("upgrade-disble-btn")));
        confirmButton.b(getWidth() - confirmButton.o() - 20);
        confirmButton.c(20);
        addChild(confirmButton);
        // Confirm passes code 3 through call. This is kept apart from level select (1) and
        // Back/Escape (2).
        confirmButton.a(new ConfirmClickListener(this));

        miniButton = new g(new j(SuperPlatformerGame.atlas.a("howto_play_btn")), new j(SuperPlatformerGame.atlas.a("howto_play_btn")));
        miniButton.b(20);
        miniButton.c(20);
        addChild(miniButton);
        miniButton.a(new HowToOpenListener(this));

        image = new f(SuperPlatformerGame.atlas.a("highscore_bg"));
        image.a(getWidth() / 2 - image.o() / 2, confirmButton.q() + 1);
        addChild(image);

        style = new com.badlogic.gdx.f.a.b.j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(0xFFF000FF);
        // The high score is read for level 1 only, matching the single level button.
        label = new i(SuperPlatformerGame.settings.getHighScore(1) + "", style);
        addChild(label);
        label.a(image.m() - label.o() / 2, image.l() + 35);

        miniToggle = new ToggleButton(new f(SuperPlatformerGame.atlas.a("music_mini_on")), new f(SuperPlatformerGame.atlas.a("music_mini_off")));
        miniToggle.b(getWidth() - miniToggle.o() - 30);
        miniToggle.c(getHeight() / 2 + miniToggle.p());
        // Each toggle starts on when its audio is not muted, so on means enabled. Result 1 and 2
        // in the toggle listeners rely on this.
        miniToggle.setOn(!SuperPlatformerGame.settings.isMusicMuted());
        addChild(miniToggle);
        miniToggle.a(new MusicToggleListener(this));

        ToggleButton soundToggle = new ToggleButton(new f(SuperPlatformerGame.atlas.a("sound_mini_on")), new f(SuperPlatformerGame.atlas.a("sound_mini_off")));
        soundToggle.b(miniToggle.k());
        soundToggle.c(miniToggle.l() - soundToggle.p() - 30);
        soundToggle.setOn(!SuperPlatformerGame.settings.isSoundMuted());
        addChild(soundToggle);
        soundToggle.a(new SoundToggleListener(this));
    }

    final void showHowToPlay() {

        // Every call creates a new image. The field keeps only the latest one, and that is the one
        // HowToCloseListener removes.
        howToPlayImage = new f(SuperPlatformerGame.atlas.a("howto_play"));
        fillScreen(howToPlayImage, true, false);
        addChild(howToPlayImage);
        howToPlayImage.a(new HowToCloseListener(this));
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 = Back, 131 = Escape
        if (keycode == 4 || keycode == 131) {

            // Back/Escape sends code 2, which is separate from the level button (1) and confirm
            // (3).
            call(2);
            SuperPlatformerGame.audio.playSound("click");
            return true;
        }

        return super.keyDown(keycode);
    }
}

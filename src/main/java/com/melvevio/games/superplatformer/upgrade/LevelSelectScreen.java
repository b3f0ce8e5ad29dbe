/*
 * Builds the level select screen from saved settings: a stretched map background, one level
 * button, the money total, the level 1 high score, confirm and how-to-play buttons, and music and
 * sound toggles. The settings are read once in the constructor, so the labels show the values at
 * construction time. Clicks go to small listener classes that hold this screen and call back into
 * selectedLevel, call, showHowToPlay or howToPlayImage. A level click passes 1 to call, Back or
 * Escape passes 2 and confirm passes 3.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.utils.Align;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.LevelButton;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.ToggleButton;

public class LevelSelectScreen extends StageScreen {

    /**
     * Completed level count from settings; a level stays playable while its number is at most this
     * plus one.
     */
    private int unlockedLevels;
    /**
     * Set by LevelClickListener to the clicked button's level just before it calls call(1).
     */
    public int selectedLevel;
    /**
     * One listener instance, added to the level button so LevelClickListener handles its clicks.
     */
    private ClickListener levelClickListener;
    /**
     * Package-private so HowToCloseListener can remove it; null until showHowToPlay first runs.
     */
    Image howToPlayImage;
    /**
     * Level number of the button being built; the lock check and LevelButton both use it.
     */
    private int currentLevel;

    public LevelSelectScreen() {

        unlockedLevels = SuperPlatformerGame.settings.getCompletedLevel();

        levelClickListener = new LevelClickListener(this);

        // Nine-patch with 2-unit borders, so fillScreen can stretch the map without scaling its
        // edges.
        NinePatch map = new NinePatch(SuperPlatformerGame.atlas.findRegion("map_bg"), 2, 2, 2, 2);
        Image image;
        image = new Image(map);
        fillScreen(image, true, false);
        addChild(image);

        LevelButton button;

        currentLevel = 1;
        button = new LevelButton(currentLevel, false);
        // Centred horizontally, with its bottom 70 units below the vertical middle.
        button.setPosition(getWidth() / 2 - button.getWidth() / 2, getHeight() / 2 - 70);
        addChild(button);
        // Example: with 0 completed levels, 1 > 0 + 1 is false, so level 1 is unlocked and
        // highlighted; a level is locked only when its number exceeds the completed count by two
        // or more.
        if (currentLevel > unlockedLevels + 1) {
            button.lock();

        } else {
            if (currentLevel <= unlockedLevels) {

                button.unlock();

            } else {

                button.unlock();

            }

            // Every playable button is highlighted, whether already completed or next to play.
            button.showHighlight();

        }

        // The listener reads isLocked at click time, so lock state can change later without
        // re-adding it.
        button.addListener(levelClickListener);


        image = new Image(SuperPlatformerGame.atlas.findRegion("money_bg"));
        // Money panel centred horizontally, 32 units above the bottom.
        image.setPosition(getWidth() / 2 - image.getWidth() / 2, 32);
        addChild(image);


        com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        style.font = SuperPlatformerGame.font;
        style.fontColor = new Color(0x0066FFFF);
        // String concatenation turns the money value into label text; this screen never refreshes
        // it.
        Label label = new Label(SuperPlatformerGame.settings.getMoney() + "", style);
        addChild(label);
        // Placed after the panel so it can offset from the panel's corner, 80 right and 7 up.
        label.setPosition(image.getX() + 80, image.getY() + 7);

        ImageButton miniButton;
        ToggleButton miniToggle;
        ImageButton confirmButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("upgrade-confirm-btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("upgrade-disble-btn")));
        // Anchored 20 units from the bottom-right corner; the how-to-play button mirrors it at 20,
        // 20 on the left.
        confirmButton.setX(getWidth() - confirmButton.getWidth() - 20);
        confirmButton.setY(20);
        addChild(confirmButton);
        confirmButton.addListener(new ConfirmClickListener(this));

        miniButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("howto_play_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("howto_play_btn")));
        miniButton.setX(20);
        miniButton.setY(20);
        addChild(miniButton);
        miniButton.addListener(new HowToOpenListener(this));

        image = new Image(SuperPlatformerGame.atlas.findRegion("highscore_bg"));
        // One unit above the confirm button's top, so confirmButton must already be positioned.
        image.setPosition(getWidth() / 2 - image.getWidth() / 2, confirmButton.getTop() + 1);
        addChild(image);

        style = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
        style.font = SuperPlatformerGame.font;
        style.fontColor = new Color(0xFFF000FF);
        // Shows level 1's score, matching the single level button built above.
        label = new Label(SuperPlatformerGame.settings.getLevelScore(1) + "", style);
        addChild(label);
        // Centred on the panel's horizontal middle using the label's own width, 35 units above the
        // panel's bottom.
        label.setPosition(image.getX(Align.center) - label.getWidth() / 2, image.getY() + 35);

        miniToggle = new ToggleButton(new Image(SuperPlatformerGame.atlas.findRegion("music_mini_on")), new Image(SuperPlatformerGame.atlas.findRegion("music_mini_off")));
        miniToggle.setX(getWidth() - miniToggle.getWidth() - 30);
        // 30 units in from the right edge, one toggle height above the vertical middle; the sound
        // toggle is placed from this position.
        miniToggle.setY(getHeight() / 2 + miniToggle.getHeight());
        // Starts on when music is not muted; MusicToggleListener writes later changes back to
        // settings.
        miniToggle.setOn(!SuperPlatformerGame.settings.isMusicMuted());
        addChild(miniToggle);
        miniToggle.addListener(new MusicToggleListener(this));

        ToggleButton soundToggle = new ToggleButton(new Image(SuperPlatformerGame.atlas.findRegion("sound_mini_on")), new Image(SuperPlatformerGame.atlas.findRegion("sound_mini_off")));
        soundToggle.setX(miniToggle.getX());
        // Same X as the music toggle, with a 30-unit gap below it.
        soundToggle.setY(miniToggle.getY() - soundToggle.getHeight() - 30);
        soundToggle.setOn(!SuperPlatformerGame.settings.isSoundMuted());
        addChild(soundToggle);
        soundToggle.addListener(new SoundToggleListener(this));
    }

    /**
     * Each call adds a new full-screen image above the current children and points howToPlayImage
     * at it.
     */
    final void showHowToPlay() {

        howToPlayImage = new Image(SuperPlatformerGame.atlas.findRegion("howto_play"));
        fillScreen(howToPlayImage, true, false);
        addChild(howToPlayImage);
        // A click anywhere on the image closes it.
        howToPlayImage.addListener(new HowToCloseListener(this));
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 = Back, or Escape
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {

            // Back or Escape passes 2 to call; returning true below keeps the key from
            // super.keyDown.
            call(2);
            SuperPlatformerGame.audio.playSound("click");
            return true;
        }

        return super.keyDown(keycode);
    }
}

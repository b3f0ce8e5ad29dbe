/*
 * Builds the opening screen: a background filled to the screen, with a play button centred
 * horizontally near the bottom whose IntroPlayListener moves on through call(1). Back or Escape
 * ends the application instead of being passed to the base class.
 */
package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class IntroScreen extends StageScreen {

    public IntroScreen() {

        Image image;
        image = new Image(SuperPlatformerGame.atlas.findRegion("intro_bg"));
        fillScreen(image, true, false);
        addChild(image);

        ImageButton playBtn = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("play_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("play_btn_down")));
        centerActorX(playBtn);
        // Fixed 80 units above the bottom edge; only the X position is centred.
        playBtn.setY(80);
        addChild(playBtn);
        playBtn.addListener(new IntroPlayListener(this));
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 = Back, or Escape
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.ESCAPE) {

            com.badlogic.gdx.Gdx.app.exit();
            // Returning true marks the key handled, so super.keyDown never sees Back or Escape.
            return true;
        }

        return super.keyDown(keycode);
    }
}

/*
 * Builds the level-failed dialog as one group: a stretched panel, a centred title and two buttons
 * whose clicks become MessageEvents fired from the group.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.MessageEvent;

/**
 * Level-failed menu. Retry fires MessageEvent 1 and home fires 2 from this menu.
 */
public class MainMenu extends Group {

    public MainMenu() {

        // Corners of 60 stay unstretched when the panel becomes 460 by 260.
        Image bg = new Image(new NinePatch(SuperPlatformerGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60));
        bg.setSize(460, 260);
        // The group takes the panel's size, so the positions below are measured from it.
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);

        Image title = new Image(SuperPlatformerGame.atlas.findRegion("level_failed_title"));
        title.setPosition((getWidth() - title.getWidth()) / 2, getHeight() - title.getHeight() - 30);
        addActor(title);

        ImageButton retryButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("retry_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("retry_btn_down")));
        // Retry ends 10 left of centre and home starts 10 right of it, leaving a 20-wide gap, both
        // 40 up.
        retryButton.setPosition(getWidth() / 2 - retryButton.getWidth() - 10, 40);
        addActor(retryButton);
        retryButton.addListener(new MainMenuItemClickListener(this));

        ImageButton homeButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("home_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("home_btn_down")));
        homeButton.setPosition(getWidth() / 2 + 10, 40);
        addActor(homeButton);
        homeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // fire here is the menu's own, so the event starts at the group, not the button.
                fire(new MessageEvent(2));
            }
        });
    }
}

/*
 * Builds the pause dialog as one group: a centred title, a row of two toggles that start from the
 * saved settings, and the resume and home buttons beneath them. Each control's listener is
 * attached after it is placed; the toggles need theirs on the toggle itself, since their events do
 * not bubble up to the menu.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Pause dialog. Resume fires MessageEvent 1 and home fires 2 from this menu; the music and sound
 * toggles save and apply their setting at once.
 */
public class OptionsMenu extends Group {

    public OptionsMenu() {

        Image bg = new Image(new NinePatch(SuperPlatformerGame.atlas.findRegion("dialog_bg"), 60, 60, 60, 60));
        // The panel is 340 high, 80 more than the level-failed one, to fit the toggle row at 140.
        bg.setSize(460, 340);
        setSize(bg.getWidth(), bg.getHeight());
        addActor(bg);

        Image title = new Image(SuperPlatformerGame.atlas.findRegion("paused_title"));
        title.setPosition((getWidth() - title.getWidth()) / 2, getHeight() - title.getHeight() - 30);
        addActor(title);

        ToggleButton musicToggle = new ToggleButton(new Image(SuperPlatformerGame.atlas.findRegion("music_mini_on")), new Image(SuperPlatformerGame.atlas.findRegion("music_mini_off")));
        // The toggles sit 20 either side of centre, a 40-wide gap.
        musicToggle.setPosition(getWidth() / 2 - musicToggle.getWidth() - 20, 140);
        // The constructor leaves the toggle on; setOn fires no event, so matching it to the saved
        // state here changes no setting.
        musicToggle.setOn(!SuperPlatformerGame.settings.isMusicMuted());
        addActor(musicToggle);
        musicToggle.addListener(new MusicToggleListener(this));

        ToggleButton soundToggle = new ToggleButton(new Image(SuperPlatformerGame.atlas.findRegion("sound_mini_on")), new Image(SuperPlatformerGame.atlas.findRegion("sound_mini_off")));
        soundToggle.setPosition(getWidth() / 2 + 20, 140);
        soundToggle.setOn(!SuperPlatformerGame.settings.isSoundMuted());
        addActor(soundToggle);
        soundToggle.addListener(new SoundToggleListener(this));

        ImageButton resumeButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("resume_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("resume_btn_down")));
        // Same button row as the failed dialog: 10 either side of centre, 40 up.
        resumeButton.setPosition(getWidth() / 2 - resumeButton.getWidth() - 10, 40);
        addActor(resumeButton);
        resumeButton.addListener(new OptionsItemOneListener(this));

        ImageButton homeButton = new ImageButton(new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("home_btn")), new TextureRegionDrawable(SuperPlatformerGame.atlas.findRegion("home_btn_down")));
        homeButton.setPosition(getWidth() / 2 + 10, 40);
        addActor(homeButton);
        homeButton.addListener(new OptionsItemTwoListener(this));
    }
}

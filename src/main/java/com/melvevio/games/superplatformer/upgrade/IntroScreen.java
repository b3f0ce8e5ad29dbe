package com.melvevio.games.superplatformer.upgrade;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.g;
import com.badlogic.gdx.f.a.c.j;
import com.melvevio.games.StageScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

/**
 * Opening screen with a full-screen background and one play button. The button's listener hands
 * control on through call(1).
 */
public class IntroScreen extends StageScreen {

    public IntroScreen() {

        f image;
        image = new f(SuperPlatformerGame.atlas.a("intro_bg"));
        fillScreen(image, true, false);
        addChild(image);

        g playBtn = new g(new j(SuperPlatformerGame.atlas.a("play_btn")), new j(SuperPlatformerGame.atlas.a("play_btn_down")));
        centerActorX(playBtn);
        playBtn.c(80);
        addChild(playBtn);
        playBtn.a(new IntroPlayListener(this));
    }

    @Override
    public boolean keyDown(int keycode) {

        // 4 = Back, 131 = Escape
        if (keycode == 4 || keycode == 131) {

            com.badlogic.gdx.h.a.d();
            // Returning true here means super.keyDown is never reached for Back or Escape.
            return true;
        }

        return super.keyDown(keycode);
    }
}

package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class HealthBarFrame extends e
{

    private f fullImage;

    public HealthBarFrame() {

        fullImage = new f(SuperPlatformerGame.atlas.a("health_bar_full"));
        b(fullImage);

    }
}

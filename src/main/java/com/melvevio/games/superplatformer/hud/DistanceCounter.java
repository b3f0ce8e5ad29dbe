package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class DistanceCounter extends e
{
    private i distanceLabel;


    public DistanceCounter() {
        f bg = new f(SuperPlatformerGame.atlas.a("score_bg"));
        b(bg);

        final j labelStyle = new j();
        labelStyle.a = SuperPlatformerGame.font;
        labelStyle.b = new b(-142802689);

        distanceLabel = new i("", labelStyle);
        distanceLabel.i(0.9f);
        distanceLabel.d(150);
        distanceLabel.b(30);
        distanceLabel.c(bg.p() / 2 - distanceLabel.p() / 2);

        setDistance(0);
        b(distanceLabel);

        c(bg.o(), bg.p());
    }

    public void setDistance(int score){

        distanceLabel.a(score+"m");

    }
}

package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class BulletCounter extends e {

    private i counterLabel;


    public BulletCounter(){

        f bg = new f(SuperPlatformerGame.atlas.a("bullet_icon"));
        b(bg);

        final j style = new j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(-367853313);

        counterLabel = new i("555", style);
        c(counterLabel.r()+40, 40);

        bg.c((p() - bg.p()) / 2);

        b(counterLabel);

        counterLabel.b(70);
        counterLabel.c((p() - counterLabel.p()) / 2);
        counterLabel.a("0");



    }


    public void setAmount(int amount){
        counterLabel.a(String.valueOf(amount));

    }

}

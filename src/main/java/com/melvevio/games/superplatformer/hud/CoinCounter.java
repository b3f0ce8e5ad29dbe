package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.b.i;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.graphics.b;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class CoinCounter extends e {

    private i counterLabel;


    public CoinCounter(){

        f bg = new f(SuperPlatformerGame.atlas.a("coin_icon"));
        b(bg);

        final j style = new j();
        style.a = SuperPlatformerGame.font;
        style.b = new b(-142802689);

        counterLabel = new i("555", style);
        c(counterLabel.r()+40, 40);

        b(counterLabel);

        counterLabel.b(50);
        counterLabel.c((p() - counterLabel.p()) / 2);
        counterLabel.a("0");



    }


    public void setAmount(int amount){
            counterLabel.a(String.valueOf(amount));

    }

}

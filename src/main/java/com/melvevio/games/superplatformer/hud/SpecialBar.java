package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class SpecialBar extends e
{
    private f trackImage;
    private f fillImage;
    private float maxWidth = 168;

    public SpecialBar() {

        // only used to align with the health bar's layout
        HealthBar healthBar = new HealthBar();

        h tPatch = new h(SuperPlatformerGame.atlas.a("health_bar_track"),6,6,6,6);
        trackImage =new f(tPatch);
        trackImage.d(maxWidth + 8);
        trackImage.b(132);
        b(trackImage);
        trackImage.c(healthBar.q()-52);



        h pPatch = new h(SuperPlatformerGame.atlas.a("health_bar_sp"),1,1,6,6);
        fillImage =new f(pPatch);
        b(fillImage);
        fillImage.b(trackImage.k()+4);
        fillImage.c(trackImage.l()+2.5f);

        c(trackImage.r(),healthBar.p() );
    }

    public void setPercent(float ratio){

        float w = maxWidth * ratio;

        if(w < 2){
            fillImage.a(false);
        }else{
            fillImage.a(true);
        }

        fillImage.d(w);

    }

}

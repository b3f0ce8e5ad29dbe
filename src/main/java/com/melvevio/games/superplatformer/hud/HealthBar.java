package com.melvevio.games.superplatformer.hud;

import com.badlogic.gdx.f.a.e;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.graphics.g2d.h;
import com.melvevio.games.superplatformer.SuperPlatformerGame;

public class HealthBar extends e
{
    private f faceImage;
    private f trackImage;
    private f hpImage;

    private float maxWidth = 265;

    public HealthBar() {


        faceImage = new f(SuperPlatformerGame.atlas.a("health_bar_face"));
        b(faceImage);

        h tPatch = new h(SuperPlatformerGame.atlas.a("health_bar_track"),6,6,6,6);
        trackImage =new f(tPatch);
        trackImage.d(maxWidth + 8);
        trackImage.b(132);
        b(trackImage);
        trackImage.c(faceImage.q()-31);



        h pPatch = new h(SuperPlatformerGame.atlas.a("health_bar_hp"),1,1,6,6);
        hpImage =new f(pPatch);
        b(hpImage);
        hpImage.b(trackImage.k()+4);
        hpImage.c(trackImage.l()+2.5f);

        c(trackImage.r(),faceImage.p() );

    }

    public void setPercent(float ratio){

        float w = maxWidth * ratio;

        // hide the fill when it is too narrow to draw
        if(w < 2){
            hpImage.a(false);
        }else{
            hpImage.a(true);
        }

        hpImage.d(w);

    }

}

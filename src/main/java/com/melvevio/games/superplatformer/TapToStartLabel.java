package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.e;

/**
 * A blinking label whose alpha runs between 0 and 1 at 4 per unit of delta.
 */
public class TapToStartLabel extends e {

    protected f label;
    private boolean fadingIn;
    private float alpha = 1;

    /**
     * This must be called before the first a call, because a reads the label unconditionally.
     */
    public void createLabel(){
        label = new f(SuperPlatformerGame.atlas.a("tab_to_start"));
        label.b((o() - label.o())/2);
        label.c((p() - label.p())/2 + 50);
        b(label);
    }

    @Override
    public void a(float delta) {

        // Alpha starts at 1 and fades out first. It is clamped before the direction flips, so each
        // half-cycle takes a delta total of 0.25.
        if ( fadingIn){
            alpha +=4 * delta;

            if ( alpha > 1) {
                alpha = 1;
                fadingIn = false;
            }

        }
        else{
            alpha -=4 * delta;

            if ( alpha < 0) {
                alpha = 0;
                fadingIn = true;

            }

        }

        label.b(1, 1, 1, alpha);
        super.a(delta);


    }
}

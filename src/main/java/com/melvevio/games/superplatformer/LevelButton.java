package com.melvevio.games.superplatformer;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.e;

/**
 * Level tile with three layered images. The highlight image pulses once showHighlight has been
 * called.
 */
public class LevelButton extends e {

    private int level;
    private boolean pulsingUp;
    private float pulseAlpha = 1;

    protected f icon;
    protected f highlight;
    protected f selectedMark;

    private boolean selected;
    private boolean highlighted;

    public LevelButton(int level, boolean enabled){

        this.level = level;

        c(230,230);

        icon = new f(SuperPlatformerGame.atlas.a("level_icon"));
        icon.a((o() - icon.o())/2,(p() - icon.p())/2);
        b(icon);

        highlight = new f(SuperPlatformerGame.atlas.a("level_icon_hilite"));
        b(highlight);
        highlight.a((o() - icon.o())/2,(p() - icon.p())/2);
        highlight.a(false);




        // The selection mark sits 14 lower on the c axis than the centred position.
        selectedMark = new f(SuperPlatformerGame.atlas.a("level_icon"));
        b(selectedMark);
        selectedMark.b((o() - selectedMark.o())/2);
        selectedMark.c((p() - selectedMark.p())/2 - 14);


        c(new LevelButtonListener(this));

    }

    public void select(){
        selected = true;
        selectedMark.a(true);
    }

    public void deselect(){
        selected = false;
        selectedMark.a(false);
    }

    public boolean isSelected(){
        return selected;
    }

    public int getLevel(){
        return level;
    }

    /**
     * Once the flag is set, every a call drives the pulse in the method below.
     */
    public void showHighlight(){
        highlighted = true;
        highlight.a(true);

    }




    @Override
    public void a(float delta) {


        // Alpha moves 4 per unit of delta and is clamped to 0..1 before the direction flips.
        // Example: 1 to 0 takes a delta total of 0.25, so one full pulse takes 0.5. It starts at 1
        // and moves down first.
        if ( highlighted){
            if (pulsingUp){
                pulseAlpha +=4 * delta;

                if ( pulseAlpha > 1) {
                    pulseAlpha = 1;
                    pulsingUp = false;
                }

            }
            else{
                pulseAlpha -=4 * delta;

                if ( pulseAlpha < 0) {
                    pulseAlpha = 0;
                    pulsingUp = true;

                }

            }

            highlight.b(1, 1, 1, pulseAlpha);

        }

        // The parent call runs on every frame, whether or not the highlight is pulsing.
        super.a(delta);
    }
}

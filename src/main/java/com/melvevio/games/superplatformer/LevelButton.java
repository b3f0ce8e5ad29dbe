/*
 * Builds a 230 by 230 level tile from a centred icon, a hidden highlight layer and a lock mark,
 * and routes every input event on the tile to the tile itself. Once showHighlight is called, act
 * fades the highlight's alpha back and forth on each frame.
 */
package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;

public class LevelButton extends Group {

    private int level;
    /**
     * Starts false, so the first sweep fades the highlight down from full alpha.
     */
    private boolean pulsingUp;
    private float pulseAlpha = 1;

    protected Image icon;
    protected Image highlight;
    protected Image lockMark;

    private boolean locked;
    private boolean highlighted;

    public LevelButton(int level, boolean enabled){

        this.level = level;

        setSize(230,230);

        icon = new Image(SuperPlatformerGame.atlas.findRegion("level_icon"));
        // Centres the icon using the group size set just above. If the icon were 200 wide, x would
        // be (230 - 200) / 2 = 15.
        icon.setPosition((getWidth() - icon.getWidth())/2,(getHeight() - icon.getHeight())/2);
        addActor(icon);

        highlight = new Image(SuperPlatformerGame.atlas.findRegion("level_icon_hilite"));
        addActor(highlight);
        // Placed using the icon's size, not its own, so it lines up with the icon only while both
        // regions are the same size.
        highlight.setPosition((getWidth() - icon.getWidth())/2,(getHeight() - icon.getHeight())/2);
        highlight.setVisible(false);




        // The lock mark sits 14 lower on the y axis than the centred position.
        lockMark = new Image(SuperPlatformerGame.atlas.findRegion("level_icon"));
        // No setVisible call follows, so the lock mark starts visible and stays so until unlock is
        // called.
        addActor(lockMark);
        lockMark.setX((getWidth() - lockMark.getWidth())/2);
        lockMark.setY((getHeight() - lockMark.getHeight())/2 - 14);


        // A capture listener runs before the children's own listeners, so hits on the icon or
        // either overlay are retargeted to this button.
        addCaptureListener(new LevelButtonListener(this));

    }

    public void lock(){
        locked = true;
        lockMark.setVisible(true);
    }

    public void unlock(){
        locked = false;
        lockMark.setVisible(false);
    }

    public boolean isLocked(){
        return locked;
    }

    public int getLevel(){
        return level;
    }

    /**
     * Once the flag is set, every act call drives the pulse in the method below.
     */
    public void showHighlight(){
        highlighted = true;
        highlight.setVisible(true);

    }




    @Override
    public void act(float delta) {


        if ( highlighted){
            if (pulsingUp){
                // Alpha moves by 4 per second, so one sweep between 0 and 1 takes 0.25 s. With
                // delta 0.1 starting from 0.8, alpha reaches 1.2, is clamped to 1, and the
                // direction turns downward.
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

            highlight.setColor(1, 1, 1, pulseAlpha);

        }

        // Lets the group run its actions and act on its children after the alpha update.
        super.act(delta);
    }
}

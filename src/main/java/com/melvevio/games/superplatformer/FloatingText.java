package com.melvevio.games.superplatformer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.melvevio.MessageEvent;

/**
 * A floating text centred on its position. It rises, stays for the given duration, fades out in
 * half a second and then fires MessageEvent 1.
 */
public class FloatingText extends Group {

    private static final float RISE_SPEED = 60;
    private static final float FADE_TIME = 0.5f;
    private static final float MIN_TIME = 0.8f;

    private Label label;
    private float time;

    public FloatingText() {
        label = new Label("", new Label.LabelStyle(SuperPlatformerGame.font, Color.WHITE));
        addActor(label);
        setTouchable(Touchable.disabled);
    }

    /**
     * Duration 0 gives the short floating text of a damage number; a timed text stays that many
     * seconds longer.
     */
    public void setText(String text, float duration) {
        label.setText(text);
        label.setSize(label.getPrefWidth(), label.getPrefHeight());
        label.setPosition(-label.getWidth() / 2, 0);

        time = MIN_TIME + duration;
        getColor().a = 1;
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        if (time > 0) {
            time -= delta;
            moveBy(0, RISE_SPEED * delta);
            getColor().a = Math.max(0, Math.min(1, time / FADE_TIME));

            if (time <= 0) {
                fire(new MessageEvent(1));
            }
        }
    }
}

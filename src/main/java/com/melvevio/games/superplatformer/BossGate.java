package com.melvevio.games.superplatformer;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.melvevio.games.physics.Entity;

/**
 * The gate before the boss. It does not block; the hero walks through it, and the touch shows
 * the warning (LevelScreen.showWarning).
 */
public class BossGate extends Entity{

    public BossGate(){
        noGravity = true;
        setSize(80, 240);
        setImage(new Image(SuperPlatformerGame.atlas.findRegion("boss_gate")));
    }
}

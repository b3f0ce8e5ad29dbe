/*
 * Sets up level one: it places an aiming actor on the overlay and spawns a shooting enemy wherever
 * the map holds an object named "shiki". In flushRemovals it also chooses the start image, a
 * random map file and the music. Each spawned enemy is stored in the player field, targets the
 * hero, spawns attacks through this screen and carries the hero-died listener. The aimer is linked
 * to the enemy only in the constructor.
 */
package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.math.Rectangle;
import com.melvevio.games.superplatformer.Aimer;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.enemies.ShootingEnemy;

public class Level1 extends LevelScreen
{
    /**
     * This initializer runs after super(1) returns, so the aimer does not exist during the
     * superclass constructor.
     */
    private Aimer anchor = new Aimer();
    private ShootingEnemy player;


    public Level1() {

        super(1);

        anchor.setX(getWidth()/2);
        anchor.setY(60);
        addOverlayChild(anchor);
        // player is only assigned in onCustomObject, so the aimer is attached only if a spawn
        // already happened; otherwise the check skips the call.
        if (player != null)
        player.setAimer(anchor);


    }

    @Override
    protected void onCustomObject(MapObject object) {

        // Objects with any other name are ignored by this override.
        if(object.getName().equals("shiki")) {
            RectangleMapObject rect = (RectangleMapObject)object;

            // spawn the enemy centred horizontally on the map object's rectangle
            Rectangle r = rect.getRectangle();
            player = new ShootingEnemy();
            // Centres the enemy on the rectangle: for example r.x 100, r.width 64 and enemy width
            // 32 give x 116.
            player.setX(r.x + (r.width-player.getWidth())/2);
            player.setY(r.y + player.getHeight()/2);
            player.setTarget(hero);
            player.setAttackSpawner(this);
            addEntity(player);
            player.addListener(heroDiedListener);

        }
    }

    @Override
    protected void renderBackground(float dt) {
        super.renderBackground(dt);
    }

    @Override
    protected void flushRemovals() {

        startActor = new Image(SuperPlatformerGame.atlas.findRegion("mission1"));

        // pick one of the five level maps at random
        int tmxNo = (int) (Math.random()*5+1);

        // The cast truncates a value in [1, 6) to 1 through 5; for example 0.73 gives 4.65, so
        // level4.tmx is used.
        tmxPath = "tiled/level"+tmxNo+".tmx";
        // The field is set to boss1 while the call below starts level1, which does nothing if
        // level1 is already playing.
        musicName = "boss1";
        SuperPlatformerGame.audio.playMusic("level1");


    }

    @Override
    public void onLevelStart() {
        super.onLevelStart();

    }
}

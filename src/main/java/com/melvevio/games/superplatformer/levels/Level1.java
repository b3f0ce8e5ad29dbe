package com.melvevio.games.superplatformer.levels;

import com.badlogic.gdx.d.a.d;
import com.badlogic.gdx.d.g;
import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.math.ak;
import com.melvevio.games.superplatformer.Aimer;
import com.melvevio.games.superplatformer.LevelScreen;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.enemies.ShootingEnemy;

public class Level1 extends LevelScreen
{
    private Aimer anchor = new Aimer();
    private ShootingEnemy player;


    public Level1() {

        super(1);

        anchor.b(e()/2);
        anchor.c(60);
        f(anchor);
        player.setAimer(anchor);


    }

    @Override
    protected void onUnhandledObject(g object) {

        if(object.a().equals("shiki")) {
            d rect = (d)object;

            // spawn the enemy centred horizontally on the map object's rectangle
            ak r = rect.c();
            player = new ShootingEnemy();
            player.b(r.c + (r.e-player.o())/2);
            player.c(r.d + player.p()/2);
            player.setTarget(hero);
            player.setAttackSpawner(this);
            a(player);
            player.a(heroDiedListener);

        }
    }

    @Override
    protected void b(float dt) {
        super.b(dt);
    }

    @Override
    protected void flushRemovals() {

        startActor = new f(SuperPlatformerGame.atlas.a("mission1"));

        // pick one of the five level maps at random
        int tmxNo = (int) (Math.random()*5+1);

        tmxPath = "tiled/level"+tmxNo+".tmx";
        musicName = "boss1";
        SuperPlatformerGame.audio.playMusic("level1");


    }

    @Override
    public void onLevelStart() {
        super.onLevelStart();

    }
}

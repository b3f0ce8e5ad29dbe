package com.melvevio.games.superplatformer;

import static com.melvevio.games.superplatformer.Play.*;
import com.badlogic.gdx.Input;
import com.melvevio.games.physics.Body;
import com.melvevio.games.superplatformer.data.GameProgress;
import com.melvevio.games.superplatformer.hud.CoinCounter;
import org.junit.Test;

public class ScratchTest {
	@Test
	public void look() {
		Headless.start();
		Hero hero = Play.level();
		System.out.println("codes " + codes + " screen " + game.getScreen());
		frames(30);
		System.out.println("hero " + hero.getX() + "," + hero.getBottom() + " air " + hero.isInAir() + " v " + hero.velocity);
		key(Input.Keys.A);
		for (int i = 0; i < 20; i++) { frames(1); System.out.println("jump " + hero.getX() + "," + hero.getBottom() + " air " + hero.isInAir() + " v " + hero.velocity); }
		frames(240);
		System.out.println("coins " + text(CoinCounter.class) + " played " + Headless.played + " x " + hero.getX());
		Body flag = find(Flag.class);
		hero.setPosition(flag.getX() - 100, hero.getY());
		int i = 0;
		for (; i < 600 && find(LevelCompletedDialog.class) == null; i++) frames(1);
		GameProgress s = new GameProgress();
		System.out.println("frames " + i + " codes " + codes + " lp " + s.getLifePotions() + " score " + s.getLevelScore(1) + " dist " + s.getLevelDifficulty(1) + " money " + s.getMoney());
		tap("ok_btn");
		frames(10);
		System.out.println("screen " + game.getScreen());
	}
}

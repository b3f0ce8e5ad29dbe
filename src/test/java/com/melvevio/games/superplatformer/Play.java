package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertNotNull;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.melvevio.games.superplatformer.callback.IntValueListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives SuperPlatformerGame in the Headless host: boots it, renders frames, and taps and presses
 * keys through the input processor the current screen set, as a player would.
 */
final class Play {

	/** The navigator codes the game sent, in order. */
	static final List<Integer> codes = new ArrayList<>();
	static SuperPlatformerGame game;

	private Play() {
	}

	/** A new game over the saved preferences, rendered until its assets have loaded. */
	static SuperPlatformerGame boot() {
		codes.clear();
		game = new SuperPlatformerGame(new IntValueListener() {
			@Override
			public void onIncrease(int value) {
				codes.add(value);
			}

			@Override
			public void onDecrease(int value) {
				codes.add(value);
			}
		});
		game.create();
		for (long end = System.currentTimeMillis() + 60000; game.getScreen() == null && System.currentTimeMillis() < end;) {
			game.render();
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertNotNull("assets loaded", game.getScreen());
		return game;
	}

	/** Boots, then Play, level 1, and taps the tap-to-start panel away. */
	static Hero level() {
		boot();
		tap("play_btn");
		tap("level_icon");
		tap("tab_to_start");
		return ((LevelScreen) game.getScreen()).hero;
	}

	/** Level 1 as in level(), where the hero then stops running and stands. */
	static Hero standing() {
		Hero hero = level();
		frames(10);
		hero.fixedSpeed = true;
		hero.setVelocityX(0);
		return hero;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++)
			game.render();
	}

	static void key(int keycode) {
		InputProcessor input = Gdx.input.getInputProcessor();
		input.keyDown(keycode);
		frames(1);
		input.keyUp(keycode);
		frames(1);
	}

	/** Taps the middle of the shown actor drawn with this atlas region, at its place on the 960x540 screen. */
	static void tap(String region) {
		Actor actor = find(region);
		assertNotNull(region, actor);
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) at.x, 540 - (int) at.y, 0, 0);
		input.touchUp((int) at.x, 540 - (int) at.y, 0, 0);
		frames(2);
	}

	/** The shown actor on the current screen drawn with this atlas region, or null. */
	static Actor find(String region) {
		TextureRegion wanted = SuperPlatformerGame.atlas.findRegion(region);
		for (Actor actor : actors()) {
			Drawable drawable = actor instanceof Image ? ((Image) actor).getDrawable()
					: actor instanceof ImageButton ? ((ImageButton) actor).getStyle().imageUp : null;
			if (drawable instanceof TextureRegionDrawable && ((TextureRegionDrawable) drawable).getRegion() == wanted)
				return actor;
		}
		return null;
	}

	/** The first shown actor of this kind on the current screen, or null. */
	static <T> T find(Class<T> type) {
		for (Actor actor : actors())
			if (type.isInstance(actor))
				return type.cast(actor);
		return null;
	}

	/** The text of the first label inside the first shown actor of this kind. */
	static String text(Class<? extends Group> type) {
		for (Actor actor : ((Group) find(type)).getChildren())
			if (actor instanceof Label)
				return ((Label) actor).getText().toString();
		return null;
	}

	/** Whether a shown label on the current screen reads this text. */
	static boolean shows(String text) {
		for (Actor actor : actors())
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text))
				return true;
		return false;
	}

	/** The shown actors on the current screen's stages, overlay first. */
	private static List<Actor> actors() {
		List<Actor> all = new ArrayList<>();
		for (InputProcessor processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors())
			if (processor instanceof Stage)
				collect(((Stage) processor).getRoot(), all);
		return all;
	}

	private static void collect(Actor actor, List<Actor> all) {
		if (!actor.isVisible())
			return;
		all.add(actor);
		if (actor instanceof Group)
			for (Actor child : ((Group) actor).getChildren())
				collect(child, all);
	}
}

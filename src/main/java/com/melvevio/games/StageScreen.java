package com.melvevio.games;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A screen of three stages drawn in order: background, world (stage) and overlay (hudStage). They
 * share one camera and one viewport on the design size of StageConfig, scaled to the window.
 * Game calls render each frame, which runs update.
 */
public class StageScreen implements Screen, InputProcessor {

	protected Stage stage;
	protected Stage hudStage;
	protected Stage backgroundStage;
	protected OrthographicCamera stageCamera;

	private final float width = StageConfig.getDesignWidth();
	private final float height = StageConfig.getDesignHeight();
	private final Viewport viewport;
	private final SpriteBatch batch;
	private Callback callback;

	public StageScreen() {
		stageCamera = new OrthographicCamera();
		stageCamera.setToOrtho(false, width, height);
		viewport = new FitViewport(width, height, stageCamera);
		batch = new SpriteBatch();
		backgroundStage = new Stage(viewport, batch);
		stage = new Stage(viewport, batch);
		hudStage = new Stage(viewport, batch);
	}

	@Override
	public void render(float delta) {
		update(delta);
	}

	/**
	 * One frame: acts and draws the three stages. PhysicsWorld replaces it with the level frame.
	 */
	public void update(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		renderBackground(delta);
		backgroundStage.act(delta);
		stage.act(delta);
		hudStage.act(delta);
		postUpdate(delta);

		backgroundStage.draw();
		stage.draw();
		hudStage.draw();
	}

	protected void renderBackground(float delta) {
	}

	protected void postUpdate(float delta) {
		act(delta);
	}

	public void act(float delta) {
	}

	/**
	 * A draw-only pass; PhysicsWorld draws its stages here while the world is paused.
	 */
	public void drawWorld(float delta) {
	}

	public void addChild(Actor actor) {
		stage.addActor(actor);
	}

	public void removeChild(Actor actor) {
		actor.remove();
	}

	public void addOverlayChild(Actor actor) {
		hudStage.addActor(actor);
	}

	public void removeOverlayChild(Actor actor) {
		actor.remove();
	}

	/**
	 * Centres the actor on the screen and brings it to the front.
	 */
	public void addDialog(Actor actor) {
		centerActorX(actor);
		centerActorY(actor);
		actor.toFront();
	}

	/**
	 * fill: the actor covers the design screen (keepAspect: scaled to cover it, centred); else it is
	 * only centred.
	 */
	public void fillScreen(Actor actor, boolean fill, boolean keepAspect) {
		if (fill) {
			if (keepAspect && actor.getWidth() > 0 && actor.getHeight() > 0) {
				float scale = Math.max(width / actor.getWidth(), height / actor.getHeight());
				actor.setSize(actor.getWidth() * scale, actor.getHeight() * scale);
			} else {
				actor.setSize(width, height);
			}
		}
		centerActorX(actor);
		centerActorY(actor);
	}

	/**
	 * Fills the screen with the actor as fillScreen does and puts it on the background stage, behind
	 * the world.
	 */
	public void attachActor(Actor actor, boolean fill, boolean keepAspect) {
		fillScreen(actor, fill, keepAspect);
		backgroundStage.addActor(actor);
	}

	public void centerActorX(Actor actor) {
		actor.setX((width - actor.getWidth()) / 2);
	}

	public void centerActorY(Actor actor) {
		actor.setY((height - actor.getHeight()) / 2);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	/**
	 * Converts a physical length in millimetres to stage units, e.g. for a minimum touch size.
	 */
	public float toScreenUnits(float mm) {
		float pixels = mm / 10 * Gdx.graphics.getPpcX();
		int screenWidth = viewport.getScreenWidth();
		return screenWidth > 0 ? pixels * width / screenWidth : pixels;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void call(int value) {
		if (callback != null)
			callback.call(value);
	}

	public void sendResult(int value) {
		call(value);
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(new InputMultiplexer(this, hudStage, stage, backgroundStage));
	}

	@Override
	public void resize(int width, int height) {
		viewport.update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		backgroundStage.dispose();
		stage.dispose();
		hudStage.dispose();
		batch.dispose();
	}

	@Override
	public boolean keyDown(int keycode) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
}

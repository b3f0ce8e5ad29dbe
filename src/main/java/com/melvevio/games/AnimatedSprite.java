/*
 * play and showFrame set the current cell, act advances a sequence one entry per frameTime seconds
 * and reports each change to the listener, and draw renders that cell with the actor's colour,
 * transform and parent alpha.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays sequences of cells cut from a sprite sheet. Cells are numbered row by row; the actor is
 * one cell in size.
 */
public class AnimatedSprite extends Actor {

	/**
	 * Cells are in row-major order, so on a 4-column sheet the cell in row 1, column 2 is index 6.
	 */
	private final TextureRegion[] frames;
	private int[] sequence;
	private int pos;
	private int frame;
	private float time;
	/**
	 * Defaults to 12 entries per second; a non-positive fps passed to setFps makes it so large
	 * that playback effectively freezes.
	 */
	private float frameTime = 1 / 12f;
	private boolean loop;
	private boolean playing;
	private AnimationListener listener;

	public AnimatedSprite(TextureRegion sheet, int frameWidth, int frameHeight) {
		TextureRegion[][] cells = sheet.split(frameWidth, frameHeight);
		int count = 0;
		for (TextureRegion[] row : cells)
			count += row.length;
		frames = new TextureRegion[count];
		int i = 0;
		for (TextureRegion[] row : cells)
			for (TextureRegion cell : row)
				frames[i++] = cell;
		setSize(frameWidth, frameHeight);
	}

	/**
	 * Starts the sequence at its first entry. A loop wraps around; a one-shot holds its last entry
	 * and then tells the listener it is complete.
	 */
	public void play(int[] frames, boolean loop) {
		sequence = frames;
		this.loop = loop;
		pos = 0;
		time = 0;
		// An empty sequence leaves the sprite stopped on its previous cell, with no listener call.
		playing = frames.length > 0;
		if (playing)
			setFrame(frames[0]);
	}

	public void playFrames(int[] frames, boolean loop) {
		play(frames, loop);
	}

	/**
	 * Stops and shows one cell.
	 */
	public void showFrame(int index) {
		playing = false;
		sequence = null;
		pos = 0;
		setFrame(index);
	}

	public void play(int index) {
		showFrame(index);
	}

	public void setFps(int fps) {
		frameTime = fps > 0 ? 1f / fps : Float.MAX_VALUE;
	}

	public void setFrameRate(int fps) {
		setFps(fps);
	}

	public void setFrameDuration(int fps) {
		setFps(fps);
	}

	public void setListener(AnimationListener listener) {
		this.listener = listener;
	}

	private void setFrame(int index) {
		frame = index;
		if (listener != null) {
			// The listener gets the position in the sequence, not the cell index; showFrame always
			// reports position 0.
			listener.onFrame(pos);
			listener.onKeyFrame(pos);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (!playing)
			return;
		time += delta;
		// The loop catches up after a long delta: at 1/12 s per entry, a delta of 0.3 advances
		// three entries and keeps about 0.05 s for the next call; the playing check stops it once
		// a one-shot ends.
		while (playing && time >= frameTime) {
			time -= frameTime;
			if (pos + 1 < sequence.length) {
				pos++;
				setFrame(sequence[pos]);
			} else if (loop) {
				pos = 0;
				setFrame(sequence[0]);
			} else {
				playing = false;
				if (listener != null) {
					listener.onComplete();
					listener.onAnimationDone();
				}
			}
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (frame < 0 || frame >= frames.length)
			return;
		Color color = getColor();
		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		batch.draw(frames[frame], getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
				getScaleX(), getScaleY(), getRotation());
	}
}

/*
 * Adds nothing to AnimatedSprite; it only passes the sheet and cell size through.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AnimatedClip extends AnimatedSprite {

	public AnimatedClip(TextureRegion sheet, int frameWidth, int frameHeight) {
		super(sheet, frameWidth, frameHeight);
	}
}

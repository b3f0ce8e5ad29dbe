/*
 * Same behaviour as AnimatedSprite; the constructor only forwards the sheet and cell size.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteAnimation extends AnimatedSprite {

	public SpriteAnimation(TextureRegion sheet, int frameWidth, int frameHeight) {
		super(sheet, frameWidth, frameHeight);
	}
}

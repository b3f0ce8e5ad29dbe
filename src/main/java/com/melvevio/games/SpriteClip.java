/*
 * An AnimatedSprite with no added behaviour; its constructor just forwards its arguments.
 */
package com.melvevio.games;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteClip extends AnimatedSprite {

	public SpriteClip(TextureRegion sheet, int frameWidth, int frameHeight) {
		super(sheet, frameWidth, frameHeight);
	}
}

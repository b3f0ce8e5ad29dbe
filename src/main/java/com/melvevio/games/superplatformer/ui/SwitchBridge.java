package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Holds two platforms whose setVisible() flags are always set opposite; SwitchPressListener swaps them on
 * press and release.
 */
public class SwitchBridge extends Group {


	Image upPlatform;
	Image downPlatform;

	boolean pressed;
	public SwitchBridge (Image up,Image down,float size) {

		upPlatform = up;
		downPlatform = down;

		// Only upPlatform is measured, yet both platforms are resized to size by size.
		if (upPlatform.getHeight() < size ) {
			upPlatform.setSize(size,size);
			downPlatform.setSize(size,size);
		}

		addActor(downPlatform);
		addActor(upPlatform);
		setSize(downPlatform.getWidth() , downPlatform.getHeight());

		upPlatform.setVisible(true);
		downPlatform.setVisible(false);

		this.addListener(new SwitchPressListener(this));

	}

	public boolean isPressed (){
		return pressed;
	}

}

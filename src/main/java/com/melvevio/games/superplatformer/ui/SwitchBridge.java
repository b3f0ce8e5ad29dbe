package com.melvevio.games.superplatformer.ui;

import com.badlogic.gdx.f.a.b.f;
import com.badlogic.gdx.f.a.e;

/**
 * Holds two platforms whose a() flags are always set opposite; SwitchPressListener swaps them on
 * press and release.
 */
public class SwitchBridge extends e {


	f upPlatform;
	f downPlatform;

	boolean pressed;
	public SwitchBridge (f up,f down,float size) {

		upPlatform = up;
		downPlatform = down;

		// Only upPlatform is measured, yet both platforms are resized to size by size.
		if (upPlatform.p() < size ) {
			upPlatform.c(size,size);
			downPlatform.c(size,size);
		}

		b(downPlatform);
		b(upPlatform);
		c(downPlatform.o() , downPlatform.p());

		upPlatform.a(true);
		downPlatform.a(false);

		this.a(new SwitchPressListener(this));

	}

	public boolean isPressed (){
		return pressed;
	}

}

package com.melvevio.games.superplatformer;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric has no EGL: the device's GL 2.0 check is taken as passed, so the activity can start
 * (its GL surface never renders under Robolectric). Registered in robolectric.properties.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}

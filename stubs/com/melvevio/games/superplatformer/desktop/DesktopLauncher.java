package com.melvevio.games.superplatformer.desktop;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.melvevio.games.superplatformer.SuperPlatformerGame;
import com.melvevio.games.superplatformer.callback.IntValueListener;

/**
 * Desktop stand-in for the phone: opens SuperPlatformerGame in a 960x540 window through libGDX's
 * LWJGL3 backend. Its navigator logs each code where the Android activity would make its ad calls.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Super Platformer");
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new SuperPlatformerGame(new IntValueListener() {
			@Override
			public void onIncrease(int value) {
				Gdx.app.log("DesktopLauncher", "trackScreen, id=" + value);
			}

			@Override
			public void onDecrease(int value) {
				Gdx.app.log("DesktopLauncher", "trackEvent, id=" + value);
			}
		}), config);
	}
}

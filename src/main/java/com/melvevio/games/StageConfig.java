package com.melvevio.games;

/**
 * The design (virtual) screen size every StageScreen lays out and scales to.
 */
public class StageConfig {

	private static int designWidth = 960;
	private static int designHeight = 540;

	public static void setDesignSize(int width, int height) {
		designWidth = width;
		designHeight = height;
	}

	public static int getDesignWidth() {
		return designWidth;
	}

	public static int getDesignHeight() {
		return designHeight;
	}
}

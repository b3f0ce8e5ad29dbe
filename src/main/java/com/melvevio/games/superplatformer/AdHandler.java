package com.melvevio.games.superplatformer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Turns the navigator codes the game sends (from its render thread) into ad calls on the UI
 * thread. Codes 1, 2 and 3 come from the intro, the level select and a level start; 102, 103 and
 * 104 from a level: completed, pause dialog shown, play resumed.
 */
class AdHandler extends Handler {

	private final SuperPlatformerAndroid activity;

	AdHandler(SuperPlatformerAndroid activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
		case 2:
			// Menus show the banner, and the interstitial is loaded ahead of the level's end.
			activity.showBanner();
			activity.requestInterstitial();
			break;
		case 3:
		case 104:
			// The banner sits at the top centre, over the level's HUD.
			activity.hideBanner();
			break;
		case 102:
			activity.showInterstitial();
			break;
		case 103:
			activity.showBanner();
			break;
		default:
			break;
		}
	}
}

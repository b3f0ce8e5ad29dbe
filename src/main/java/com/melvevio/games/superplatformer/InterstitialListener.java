package com.melvevio.games.superplatformer;

import com.google.android.gms.ads.AdListener;

/**
 * When a shown interstitial is closed, the next one is requested, so it is loaded by the next
 * break.
 */
class InterstitialListener extends AdListener {

	private final SuperPlatformerAndroid activity;

	InterstitialListener(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onAdClosed() {
		activity.requestInterstitial();
	}
}

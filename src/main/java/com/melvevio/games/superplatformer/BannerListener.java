package com.melvevio.games.superplatformer;

import com.google.android.gms.ads.AdListener;

/**
 * Once the banner has an ad, it takes the place of the empty layout, and is shown if that was.
 */
class BannerListener extends AdListener {

	private final SuperPlatformerAndroid activity;

	BannerListener(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (activity.bannerView == activity.bannerAd)
			return;
		if (activity.bannerView.getParent() != null) {
			activity.hideBanner();
			activity.bannerView = activity.bannerAd;
			activity.showBanner();
		} else {
			activity.bannerView = activity.bannerAd;
		}
	}
}

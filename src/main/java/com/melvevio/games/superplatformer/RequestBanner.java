package com.melvevio.games.superplatformer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Builds the ad request off the UI thread, then makes the banner on it and loads it. The banner
 * becomes bannerView when BannerListener hears it loaded.
 */
class RequestBanner extends AsyncTask<Void, Void, AdRequest> {

	private final SuperPlatformerAndroid activity;

	RequestBanner(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	protected AdRequest doInBackground(Void... params) {
		return new AdRequest.Builder().build();
	}

	@Override
	protected void onPostExecute(AdRequest request) {
		AdView adView = new AdView(activity);
		adView.setAdSize(AdSize.BANNER);
		adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
		adView.setAdListener(activity.bannerListener);
		activity.bannerAd = adView;
		adView.loadAd(request);
	}
}

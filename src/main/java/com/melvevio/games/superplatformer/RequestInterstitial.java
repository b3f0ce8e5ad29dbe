package com.melvevio.games.superplatformer;

import android.os.AsyncTask;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Builds the ad request off the UI thread, then makes the interstitial on it and loads it.
 */
class RequestInterstitial extends AsyncTask<Void, Void, AdRequest> {

	private final SuperPlatformerAndroid activity;

	RequestInterstitial(SuperPlatformerAndroid activity) {
		this.activity = activity;
	}

	@Override
	protected AdRequest doInBackground(Void... params) {
		return new AdRequest.Builder().build();
	}

	@Override
	protected void onPostExecute(AdRequest request) {
		InterstitialAd interstitial = new InterstitialAd(activity);
		interstitial.setAdUnitId(activity.getString(R.string.admob_interstitial_id));
		interstitial.setAdListener(activity.interstitialListener);
		activity.interstitial = interstitial;
		interstitial.loadAd(request);
	}
}

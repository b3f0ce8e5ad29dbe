package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads SDK's (pre-20) InterstitialAd: with no network, a load makes
 * it loaded and reports that to its listener; show() uses the ad up and reports it closed. Both
 * reports come on the main thread, as the SDK's do.
 */
public final class InterstitialAd {

	private final Handler mainThread = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				loaded = adUnitId != null;
				if (loaded && adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (!loaded)
			return;
		loaded = false;
		mainThread.post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdClosed();
			}
		});
	}
}

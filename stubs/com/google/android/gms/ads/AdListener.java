package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (the SDK is not served by the registries this
 * build uses): the callbacks an ad reports to, called on the main thread.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest: a request for an ad, made by its Builder.
 * It carries nothing, as the stand-in asks no server.
 */
public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

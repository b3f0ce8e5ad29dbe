/*
 * Android activity that hosts the libGDX game inside a RelativeLayout and manages Google Mobile
 * Ads. onCreate builds the layout, adds the game view and requests a banner when a banner id
 * resource is set. showBanner and hideBanner attach and detach the banner view, while
 * requestInterstitial and showInterstitial share a flag that limits requests to one at a time. The
 * IntValueListener callbacks forward each key to the handler as an empty message.
 */
package com.melvevio.games.superplatformer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvevio.games.superplatformer.R;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.melvevio.games.superplatformer.callback.IntValueListener;

public class SuperPlatformerAndroid extends AndroidApplication implements IntValueListener {

	/**
	 * Receives the key from onIncrease and onDecrease as the message's what value.
	 */
	private Handler handler = new AdHandler(this);

	// ADmob
	private RelativeLayout bannerContainer;

	com.google.android.gms.ads.AdView bannerAd;
	/**
	 * Plain LinearLayout created in onCreate; the show and hide methods check its parent, since
	 * adding a view that already has a parent throws IllegalStateException.
	 */
	ViewGroup bannerView;
	private RelativeLayout.LayoutParams bannerParams;
	com.google.android.gms.ads.InterstitialAd interstitial;
	/**
	 * Set when a request starts and cleared only after an ad is shown; while it is set,
	 * requestInterstitial starts nothing.
	 */
	boolean interstitialRequested;

	/**
	 * Needs bannerContainer and bannerView from onCreate, otherwise it throws
	 * NullPointerException.
	 */
	final void showBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "show banner");
		if (bannerView.getParent() == null) {
			bannerContainer.addView(bannerView,bannerParams);
		}
	}

	final void hideBanner() {
		Gdx.app.log("SuperPlatformerAndroid", "hide banner");
		if (bannerView.getParent() != null) {
			bannerContainer.removeView(bannerView);
		}
	}

	com.google.android.gms.ads.AdListener bannerListener = new BannerListener(this);

	com.google.android.gms.ads.AdListener interstitialListener = new InterstitialListener(this);

	final void showInterstitial() {
		if (interstitial == null)
			return;

		Gdx.app.log("SuperPlatformerAndroid", "showInterstitials");

		// When the ad is not loaded the flag stays set, so no new request starts until one is
		// shown.
		if (interstitial.isLoaded()) {
			interstitial.show();
			interstitialRequested = false;
		} else {
			Gdx.app.log("SuperPlatformerAndroid", "showInterstitials not loaded yet");
		}
	}

	final void requestInterstitial() {
		if (interstitialRequested)
			return;
		RequestInterstitial requestInterstitial = new RequestInterstitial(this);
		requestInterstitial.execute();
		interstitialRequested = true;
	}

	@Override
	public void onIncrease(int key) {
		Gdx.app.log("SuperPlatformerAndroid", "trackScreen, id=" + key);
		handler.sendEmptyMessage(key);
	}

	@Override
	public void onDecrease(int key) {
		Gdx.app.log("SuperPlatformerAndroid", "trackEvent, id=" + key);
		handler.sendEmptyMessage(key);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before setContentView, which follows.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(
				WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

		bannerContainer = (RelativeLayout) this.getLayoutInflater().inflate(
				R.layout.main, null);
		setContentView(bannerContainer);

		// The game view goes into the inflated container; the banner is later added on top,
		// aligned top-centre.
		View view = initializeForView(new SuperPlatformerGame(this));
		bannerContainer.addView(view);
		
		bannerParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bannerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		bannerView = new LinearLayout(this);
		
		// The banner is requested only when the admob_banner_id resource is not empty.
		if (!getString(R.string.admob_banner_id).equals("")) {
			RequestBanner requestBanner = new RequestBanner(this);
			requestBanner.execute();
		}

	}

	@Override
	protected void onDestroy() {
		// bannerAd may still be null if no banner was ever created.
		if (bannerAd != null)
			bannerAd.destroy();

		super.onDestroy();
	}

}

package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for the Google Mobile Ads SDK's AdView (the SDK is not served by the registries this
 * build uses): a real banner view of its AdSize. With no network, a load fills it with a plain
 * placeholder banner and reports the ad loaded to its listener on the main thread.
 */
public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;
	private AdListener adListener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest request) {
		float density = getResources().getDisplayMetrics().density;
		TextView banner = new TextView(getContext());
		banner.setText("Ad " + adUnitId);
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.BLACK);
		banner.setBackgroundColor(Color.WHITE);
		removeAllViews();
		addView(banner, new LayoutParams((int) (adSize.width * density), (int) (adSize.height * density)));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (adListener != null)
					adListener.onAdLoaded();
			}
		});
	}

	public void destroy() {
		adListener = null;
		removeAllViews();
	}
}

/*
 * Runs SuperPlatformerAndroid under Robolectric and checks the layout and how the navigator codes
 * move the banner and interstitial. The codes checked here behave as follows: 1 adds the banner
 * and loads an interstitial, 2 keeps that interstitial, and 3 removes the banner. 103 adds the
 * banner again and 104 removes it. 102 leaves the first interstitial unloaded and puts a new
 * loaded one in its place.
 */
package com.melvevio.games.superplatformer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The activity starts with the game view and a banner; navigator codes drive the ads. */
@RunWith(RobolectricTestRunner.class)
public class SuperPlatformerAndroidTest {

	private ActivityController<SuperPlatformerAndroid> controller;
	private SuperPlatformerAndroid activity;

	@Before
	public void start() {
		// Paused async tasks run at once on the calling thread, so loading they start finishes
		// inside the test.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		controller = Robolectric.buildActivity(SuperPlatformerAndroid.class).setup();
		activity = controller.get();
		// Drains work posted to the main looper during setup before any assert.
		idle();
	}

	private static void idle() {
		// Runs every message queued on the main looper. Each code below needs this before its
		// effect on the views can be seen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startsFullscreenWithGameViewAndBanner() {
		assertNotNull(Gdx.app);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		RelativeLayout root = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(root.getChildAt(0) instanceof GLSurfaceView);
		assertNotNull(activity.bannerAd);
		assertSame(activity.bannerAd, activity.bannerView);
		// The banner is in no parent until code 1 adds it.
		assertNull(activity.bannerView.getParent());

		controller.pause().stop().destroy();
		// After the full teardown the banner view holds no children.
		assertEquals(0, activity.bannerAd.getChildCount());
	}

	@Test
	public void navigatorCodesDriveTheAds() {
		activity.onIncrease(1);
		idle();
		assertNotNull(activity.bannerView.getParent());
		InterstitialAd first = activity.interstitial;
		assertTrue(first.isLoaded());
		activity.onIncrease(2);
		idle();
		// A second code 2 does not replace an interstitial that is already loaded.
		assertSame(first, activity.interstitial);

		activity.onIncrease(3);
		idle();
		assertNull(activity.bannerView.getParent());

		activity.onDecrease(103);
		idle();
		assertNotNull(activity.bannerView.getParent());
		activity.onDecrease(104);
		idle();
		assertNull(activity.bannerView.getParent());

		// Code 102 leaves the first ad unloaded and holds a new loaded interstitial.
		activity.onDecrease(102);
		idle();
		assertFalse(first.isLoaded());
		assertTrue(activity.interstitial != first && activity.interstitial.isLoaded());
	}

	@Test
	public void anEmptyBannerIdRequestsNoBanner() {
		// With an empty banner id no bannerAd is made, yet code 1 still attaches bannerView, which
		// stays empty.
		SuperPlatformerAndroid noBanner = Robolectric.buildActivity(NoBannerId.class).setup().get();
		idle();
		assertNull(noBanner.bannerAd);
		noBanner.onIncrease(1);
		idle();
		assertTrue(noBanner.bannerView.getParent() != null && noBanner.bannerView.getChildCount() == 0);
	}

	/** The activity built with an empty admob_banner_id. */
	public static class NoBannerId extends SuperPlatformerAndroid {
		private Resources resources;

		@Override
		public Resources getResources() {
			Resources base = super.getResources();
			// Built once and reused so every call returns the same Resources. Only the banner id
			// string is changed, to an empty one.
			if (resources == null)
				resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
					@Override
					public String getString(int id) {
						return id == R.string.admob_banner_id ? "" : super.getString(id);
					}
				};
			return resources;
		}
	}
}

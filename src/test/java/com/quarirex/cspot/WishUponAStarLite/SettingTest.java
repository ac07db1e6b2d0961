/*
 * Tests for the Setting preference activity, run under Robolectric. They check that a background
 * picked in the settings dialog reaches the engine's next frame, and that the store-link
 * preferences open their pages with ACTION_VIEW. They also check that the ad area holds one own-ad
 * view once a banner reports failure. The banner views' loadAd and start report failure straight
 * to their listener.
 */
package com.quarirex.cspot.WishUponAStarLite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
	private static final String SEARCH = "search?q=pub:%22Example Publisher%22&c=apps";

	/**
	 * JUnit makes a new instance for each test, so each test gets its own fully set-up activity.
	 */
	private final Setting setting = Robolectric.buildActivity(Setting.class).setup().get();

	@Test
	public void wallpaperSettingsOpenSettingAndAChoiceReachesTheEngine() throws Exception {
		WishUponAStarLiteMain.starEngine engine = Host.engine();
		assertEquals(Setting.class.getName(), Host.settingsActivity(setting));
		// The tapped star shows that a choice made through the dialog also clears the shooting
		// stars: afterwards the frame holds only the fixed star.
		Host.touch(engine, MotionEvent.ACTION_DOWN, 100, 200);

		setting.findPreference("bg").performClick(setting.getPreferenceScreen());
		// The looper is idled so the dialog that the click opens is showing before getLatestDialog
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		// Item indexes start at 0 and stored values at 1, so the third item (index 2) saves "3",
		// which maps to bg03.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("3", PreferenceManager.getDefaultSharedPreferences(setting).getString("bg", null));
		Host.Frame f = Host.frame(engine);
		assertEquals(R.drawable.bg03, f.background);
		assertEquals(1, f.stars.size());
	}

	@Test
	public void storeLinksOpenTheirPages() {
		// Each row pairs a preference key with the exact URL its click must open.
		String[][] links = {
				{"ad", "http://market.android.com/" + SEARCH},
				{"lite_ad", "http://market.android.com/details?id=com.quarirex.cspot.WishUponAStar"},
				{"review", "http://market.android.com/details?id=com.quarirex.cspot.WishUponAStarLite"}};
		for (String[] link : links) {
			setting.findPreference(link[0]).performClick(setting.getPreferenceScreen());
			Intent opened = shadowOf(setting).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, opened.getAction());
			assertEquals(link[1], opened.getDataString());
		}
	}

	@Test
	public void failedBannerGivesWayToOwnAdThatOpensTheStoreSearch() {
		LinearLayout parent = setting.findViewById(R.id.ads_parent);
		// After setup the failed banner has already been replaced, leaving one child.
		assertEquals(1, parent.getChildCount());
		parent.getChildAt(0).performClick();
		Intent opened = shadowOf(setting).getNextStartedActivity();
		assertEquals("market://" + SEARCH, opened.getDataString());
		// The flags must equal NEW_TASK exactly, with no other flag set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags());
	}

	@Test
	public void eachNetworkFallsBackToTheOwnAd() {
		LinearLayout parent = setting.findViewById(R.id.ads_parent);
		// Running each network's setup again on the same activity still leaves one child, the own
		// ad at index 0, so a fallback replaces the view rather than adding one.
		new Ads(setting).setAdmob();
		assertEquals(R.id.myAds, parent.getChildAt(0).getId());
		assertEquals(1, parent.getChildCount());
		new Ads(setting).setImobile();
		assertEquals(R.id.myAds, parent.getChildAt(0).getId());
		assertEquals(1, parent.getChildCount());
	}
}

/*
 * Tests TapBurstFreeApplication's static helpers under Robolectric, where the running application
 * is a TapBurstFreeApplication. It checks the start-up state, localized strings, locale codes,
 * online config values, analytics events, and the ad unit and leaderboard secret IDs. Online
 * values are set by writing to the same SharedPreferences file that
 * AnalyticsService.getConfigParam reads.
 */
package com.velvoza.tapburstfree.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.velvoza.tapburstfree.TapBurstFreeActivity;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import stub.analytics.AnalyticsService;
import stub.leaderboard.LeaderboardService;

@RunWith(RobolectricTestRunner.class)
public class TapBurstFreeApplicationTest {
	/**
	 * commit() writes synchronously, so the next read of the file already sees the value.
	 */
	private static void setOnlineConfig(final String key, final String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(AnalyticsService.PREFERENCES, Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	@Test
	public void startRunsOnCreateWhole() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof TapBurstFreeApplication);
		Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
		assertEquals(TapBurstFreeActivity.class.getName(), launch.getComponent().getClassName());
		// Launching from the package's own launch intent must not finish the activity straight
		// away.
		assertFalse(Robolectric.buildActivity(TapBurstFreeActivity.class, launch).setup().get().isFinishing());

		assertEquals("Arial", TapBurstFreeApplication.getLocalizedString("fontNormal"));
		// Start-up must have handed the app's secret to the leaderboard service.
		assertEquals(TapBurstFreeApplication.getScoreLoopSecretID(), LeaderboardService.getSecret());
		// When no online value has been set, the banner flag is 1.
		assertEquals(1, TapBurstFreeApplication.mIsAdBannerEnable);

		// The flags come from the config service as the app starts.
		setOnlineConfig("isFBEnable", "1");
		setOnlineConfig("isAdBannerEnable", "0");
		// Running onCreate() again reads the flags afresh, so the written values 1 and 0 turn up
		// in the static fields.
		application.onCreate();
		assertEquals(1, TapBurstFreeApplication.mIsFBEnable);
		assertEquals(0, TapBurstFreeApplication.mIsAdBannerEnable);
	}

	@Test
	public void localizedStrings() {
		assertEquals("Challenge", TapBurstFreeApplication.getLocalizedString("Chellange"));
		// An unknown key comes back unchanged, and null gives null.
		assertEquals("no such key", TapBurstFreeApplication.getLocalizedString("no such key"));
		assertNull(TapBurstFreeApplication.getLocalizedString(null));
	}

	@Test
	public void localeAnswers() {
		// The default locale is saved here and restored in finally, so that later tests keep it.
		Locale before = Locale.getDefault();
		try {
			Locale.setDefault(Locale.CHINA);
			assertTrue(TapBurstFreeApplication.isChinese());
			assertEquals("CN", TapBurstFreeApplication.getCountryCode());
			assertEquals("zh", TapBurstFreeApplication.getLanguageCode());
			Locale.setDefault(Locale.UK);
			assertFalse(TapBurstFreeApplication.isChinese());
			assertEquals("GB", TapBurstFreeApplication.getCountryCode());
			assertEquals("en", TapBurstFreeApplication.getLanguageCode());
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void onlineConfigValues() {
		// With no stored value the result is 0; "7" parses to 7; "seven" is not an int and gives 0
		// again.
		assertEquals(0, TapBurstFreeApplication.umengGetParamValue("level"));
		setOnlineConfig("level", "7");
		assertEquals(7, TapBurstFreeApplication.umengGetParamValue("level"));
		setOnlineConfig("level", "seven");
		assertEquals(0, TapBurstFreeApplication.umengGetParamValue("level"));
	}

	@Test
	public void analyticsEventReachesTheService() {
		TapBurstFreeApplication.umengCustomEvent("gameOver", "mission 3");
		// AnalyticsService.onEvent logs "event <id>: <label>", so the first log under its tag
		// shows that the event arrived.
		assertEquals("event gameOver: mission 3", ShadowLog.getLogsForTag("AnalyticsService").get(0).msg);
	}

	@Test
	public void nativeIds() {
		// Only non-emptiness is checked, not the values themselves.
		assertFalse(TapBurstFreeApplication.getAdmobUnitID().isEmpty());
		assertFalse(TapBurstFreeApplication.getScoreLoopSecretID().isEmpty());
	}
}

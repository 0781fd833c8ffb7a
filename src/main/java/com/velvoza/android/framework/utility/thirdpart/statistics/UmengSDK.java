package com.velvoza.android.framework.utility.thirdpart.statistics;

import android.content.Context;
import android.util.Log;

import stub.analytics.AnalyticsService;

/**
 * The app's calls to the analytics service with online config.
 */
public final class UmengSDK {
	private static final String TAG = "UmengSDK";

	/**
	 * Gives the online value of the key as an int, and defaultValue where the service has none, where
	 * it is no int, or where context is null (before the Application's onCreate()).
	 */
	public static int getConfigIntParams(final Context context, final String key, final int defaultValue) {
		int result = defaultValue;
		
		if (context != null) {
			String value = AnalyticsService.getConfigParam(context, key);
			
			if (value != null) {
				try {
					result = Integer.parseInt(value.trim());
				} catch (NumberFormatException e) {
					Log.e(TAG, "getConfigIntParams(): not an int: " + key + "=" + value);
				}
			}
		} else {
			Log.e(TAG, "getConfigIntParams(): context is null.");
		}
		
		return result;
	}

	public static void customEvent(final Context context, final String eventId, final String label) {
		AnalyticsService.onEvent(eventId, label);
	}
}

package stub.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside analytics service with online config, which no registry serves. The
 * online values are kept in the app's SharedPreferences file "online_config", where a run or a
 * test sets them; events are logged.
 */
public final class AnalyticsService {
	private static final String TAG = "AnalyticsService";
	public static final String PREFERENCES = "online_config";

	/**
	 * Gives null where the service has no value for the key.
	 */
	public static String getConfigParam(final Context context, final String key) {
		String result = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(key, null);
		return result;
	}

	public static void onEvent(final String eventId, final String label) {
		Log.i(TAG, "event " + eventId + ": " + label);
	}
}

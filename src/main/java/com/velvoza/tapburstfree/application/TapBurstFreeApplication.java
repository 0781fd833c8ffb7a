/*
 * Loads the native "game" library when the class loads. On creation it keeps itself in a static
 * context, fills a table that maps English keys to resource strings, reads four integer switches
 * through UmengSDK, and starts ScoreloopSDK with a secret taken from native code. The static
 * helpers let callers without a Context reach these. Most of them broadcast an Intent with action
 * "com.velvoza", a TYPE code and extras, and leave the handling to whatever receiver listens for
 * that action. They only log until onCreate has set mContext.
 */
package com.velvoza.tapburstfree.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.velvoza.android.framework.utility.thirdpart.rankinglist.ScoreloopSDK;
import com.velvoza.android.framework.utility.thirdpart.statistics.UmengSDK;
import com.velvoza.tapburstfree.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class TapBurstFreeApplication extends Application {
	/**
	 * Both are implemented in the "game" library that the static block loads.
	 */
	public native static String getScoreLoopSecretID();
	public native static String getAdmobUnitID();
	
	private static final String TAG = "TapBurstFreeApplication";
	
	private static Context mContext = null;
	private static Map<String, String> mLanguage = new HashMap<String, String>();

	static {
		// Rethrowing makes a missing library fail at class load instead of at the first native
		// call.
		try {
			System.loadLibrary("game");
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			throw e;
		}
	}

	@Override
	public void onCreate() {
		// The Application lives as long as the process, so holding it in a static field ties up no
		// Activity.
		mContext = this;
		
		_initLanguage();
		_loadOnlineConfig();
		_initLeaderboards();
	}

	/**
	 * These are the values in force until _loadOnlineConfig overwrites them in onCreate. Only the
	 * banner switch starts at 1.
	 */
	public static int mIsFBEnable = 0;
	public static int mIsAdBannerEnable = 1;
	public static int mIsMoreEnable = 0;
	public static int mIsAdPushEnable = 0;

	public static void reportScore(final String boardName, final int score) {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			// Every request uses this same action, and receivers tell requests apart by the TYPE
			// extra.
			Intent intent = new Intent("com.velvoza");
			
			// TYPE 1 carries BOARDNAME and SCORE. The leaderboard request uses 0 with BOARDNAME
			// only.
			bundle.putInt("TYPE", 1);
			bundle.putString("BOARDNAME", boardName);
			bundle.putInt("SCORE", score);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "reportScore(): mContext is NULL.");
		}
	}
	
	public static void showLeaderBoard(final String boardName) {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent("com.velvoza");
			
			bundle.putInt("TYPE", 0);
			bundle.putString("BOARDNAME", boardName);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "showLeaderBoard(): mContext is NULL.");
		}
	}

	public static void shareText(final String text) {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent("com.velvoza");
			
			bundle.putInt("TYPE", 2);
			bundle.putString("TEXT", text);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "shareText(): mContext is NULL.");
		}
	}

	public static void gotoUrl(final String url) {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent("com.velvoza");
			
			bundle.putInt("TYPE", 4);
			bundle.putString("URL", url);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "gotoUrl(): mContext is NULL.");
		}
	}

	/**
	 * Returns the mapped text, or falls back to the key itself. getLocalizedString("Next") gives
	 * the R.string.next text, while an unmapped "Foo" logs and returns "Foo". A null key returns
	 * null, and before onCreate the key comes back unchanged.
	 */
	public static String getLocalizedString(final String index) {
		String result = index;
		
		if (mContext != null && index != null) {
			result = mLanguage.get(index);
			if (result == null) {
				Log.e(TAG, "getLocalizedString(): unknow index: " + index);
				result = index;
			}
		} 
	
		return result;
	}

	public static boolean isChinese() {
		boolean result = false;
		
		Locale locale = Locale.getDefault();
		// Only the language part is compared, so both zh_CN and zh_TW give true.
		if (locale.getLanguage().equals("zh")) {
			result = true;
		}
		
		return result;
	}
	
	public static String getCountryCode() {
		Locale locale = Locale.getDefault();
		String result = locale.getCountry();
		
		return result;					
	}
	
	public static String getLanguageCode() {
		Locale locale = Locale.getDefault();
		String result = locale.getLanguage();
		
		return result;		
	}

	/**
	 * Passes 0 as the fallback value. Unlike the other helpers, it does not check mContext before
	 * the call.
	 */
	public static int umengGetParamValue(final String keyName) {
		int result = UmengSDK.getConfigIntParams(mContext, keyName, 0);
		return result;
	}
	
	public static void umengCustomEvent(final String eventId, final String label) {
		if (mContext != null) {
			UmengSDK.customEvent(mContext, eventId, label);
		}
	}

	public static void exitApplication() {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent("com.velvoza");
			
			// The exit request uses 0xFF, apart from the small codes used by the other requests.
			bundle.putInt("TYPE", 0xFF);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "exitApplication(): mContext is NULL.");
		}
	}

	public static void gotoReview() {
		if (mContext != null) {
			Bundle bundle = new Bundle();
			Intent intent = new Intent("com.velvoza");
			
			bundle.putInt("TYPE", 5);
			intent.putExtras(bundle);
			
			mContext.sendBroadcast(intent);
		} else {
			Log.e(TAG, "gotoReview(): mContext is NULL.");
		}
	}
	
	private void _initLanguage() {
		// initialize language data
		mLanguage.put("fontNormal", 							getString(R.string.font_normal));
		mLanguage.put("language", 								getString(R.string.language));
		mLanguage.put("Level Select", 							getString(R.string.level_select));
		mLanguage.put("Goal", 									getString(R.string.goal));
		mLanguage.put("Time", 									getString(R.string.time));
		mLanguage.put("Start", 									getString(R.string.start));
		mLanguage.put("Result", 								getString(R.string.result));
		// This value is a format pattern, and the caller fills in the mission number after the
		// lookup.
		mLanguage.put("Mission %d", 							getString(R.string.mission_x));
		mLanguage.put("Close", 									getString(R.string.close));
		mLanguage.put("Mission Failed!", 						getString(R.string.mission_failed));
		mLanguage.put("Give Up", 								getString(R.string.give_up));
		mLanguage.put("Leaderboard", 							getString(R.string.leaderboard));
		mLanguage.put("More Game", 								getString(R.string.more_game));
		mLanguage.put("Retry", 									getString(R.string.retry));
		mLanguage.put("High score!", 							getString(R.string.high_score1));
		mLanguage.put("High score:", 							getString(R.string.high_score2));
		mLanguage.put("Mission Complete!", 						getString(R.string.mission_complete));
		mLanguage.put("All Clear!!!", 							getString(R.string.all_clear));
		mLanguage.put("Play Single", 							getString(R.string.play_single));
		mLanguage.put("Play Double", 							getString(R.string.play_double));
		mLanguage.put("Chellange", 								getString(R.string.chellange));
		mLanguage.put("Next Goal:", 							getString(R.string.next_goal));
		mLanguage.put("<< Back", 								getString(R.string.back));
		mLanguage.put("Again", 									getString(R.string.again));
		mLanguage.put("Next", 									getString(R.string.next));
		mLanguage.put("TOUCH TO START", 						getString(R.string.touch_to_start));
		mLanguage.put("High:", 									getString(R.string.high));
		mLanguage.put("FINISH", 								getString(R.string.finish));
		mLanguage.put("ShareMsgNormal", 						getString(R.string.share_msg_normal));
		mLanguage.put("ShareMsgChellange", 						getString(R.string.share_msg_chellange));
		mLanguage.put("Come to challange highest score!", 		getString(R.string.come_to_challange_highest_score));
		mLanguage.put("Your friend get a new higher score. Beat It!", getString(R.string.your_friend_get_a_new_higher_score_beat_it));
		mLanguage.put("Review", 								getString(R.string.review));
		mLanguage.put("ReviewMsg", 								getString(R.string.review_msg));
		mLanguage.put("GoReview", 								getString(R.string.go_review));
	}
	
	private void _loadOnlineConfig() {
		// The third argument is the fallback handed to UmengSDK for each switch. It matches the
		// field defaults above, including 1 for the banner.
		mIsFBEnable = UmengSDK.getConfigIntParams(this, "isFBEnable", 0);
		mIsAdBannerEnable = UmengSDK.getConfigIntParams(this, "isAdBannerEnable", 1);
		mIsMoreEnable = UmengSDK.getConfigIntParams(this, "isMoreEnable", 0);
		mIsAdPushEnable = UmengSDK.getConfigIntParams(this, "isAdPushEnable", 0);
	}
	
	private void _initLeaderboards() {
		// The secret comes from native code, not from a Java string.
		ScoreloopSDK.init(this, getScoreLoopSecretID());
	}
}

/*
 * Passes the app's leaderboard calls straight on to LeaderboardService: init hands the service the
 * secret, submitScore adds a score to a named board, and showLeaderboard asks the service to show
 * that board.
 */
package com.velvoza.android.framework.utility.thirdpart.rankinglist;

import android.content.Context;
import android.util.Log;

import stub.leaderboard.LeaderboardService;

/**
 * The app's calls to the leaderboard service.
 */
public final class ScoreloopSDK {
	private static final String TAG = "ScoreloopSDK";

	public static void init(final Context context, final String secret) {
		Log.i(TAG, "init()");
		LeaderboardService.init(secret);
	}

	public static void submitScore(final String boardName, final int score) {
		// The score goes to the board unchanged, and LeaderboardService keeps every submitted
		// score for each board, duplicates included.
		LeaderboardService.submitScore(boardName, score);
	}

	public static void showLeaderboard(final String boardName) {
		LeaderboardService.show(boardName);
	}
}

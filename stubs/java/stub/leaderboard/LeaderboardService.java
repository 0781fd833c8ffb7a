package stub.leaderboard;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the outside leaderboard service, which no registry serves. It keeps the secret it
 * was initialised with and the scores submitted to each board, and logs a board's scores, highest
 * first, when asked to show it.
 */
public final class LeaderboardService {
	private static final String TAG = "LeaderboardService";
	private static String mSecret = null;
	private static Map<String, List<Integer>> mScores = new HashMap<String, List<Integer>>();

	public static void init(final String secret) {
		mSecret = secret;
	}

	public static String getSecret() {
		return mSecret;
	}

	public static void submitScore(final String board, final int score) {
		List<Integer> scores = mScores.get(board);
		if (scores == null) {
			scores = new ArrayList<Integer>();
			mScores.put(board, scores);
		}
		scores.add(score);
	}

	public static List<Integer> getScores(final String board) {
		List<Integer> result = new ArrayList<Integer>();
		if (mScores.containsKey(board)) {
			result.addAll(mScores.get(board));
		}
		Collections.sort(result, Collections.reverseOrder());
		return result;
	}

	public static void show(final String board) {
		Log.i(TAG, "board " + board + ": " + getScores(board));
	}
}

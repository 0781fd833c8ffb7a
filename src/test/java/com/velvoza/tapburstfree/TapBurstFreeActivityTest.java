/*
 * Drives TapBurstFreeActivity through TapBurstFreeApplication's static request methods and checks
 * what each request does: leaderboard calls, share and view intents, and the exit dialog. Each
 * test launches the activity first so that its receiver is registered. It then makes a request and
 * calls deliver() before asserting, because the broadcast is handled only when the main looper
 * runs.
 */
package com.velvoza.tapburstfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.velvoza.tapburstfree.application.TapBurstFreeApplication;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import stub.leaderboard.LeaderboardService;

@RunWith(RobolectricTestRunner.class)
public class TapBurstFreeActivityTest {
	private TapBurstFreeActivity mActivity;

	@Before
	public void launch() {
		mActivity = Robolectric.buildActivity(TapBurstFreeActivity.class).setup().get();
	}

	private static void deliver() {
		// Running the main looper's queued tasks delivers pending broadcasts and click results;
		// without this the assertions would see no effect.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void scoresReachTheBoardThatIsShown() {
		TapBurstFreeApplication.reportScore("classic", 120);
		TapBurstFreeApplication.reportScore("classic", 300);
		deliver();
		// getScores sorts highest first, so 120 and then 300 read back as [300, 120].
		assertEquals(Arrays.asList(300, 120), LeaderboardService.getScores("classic"));

		TapBurstFreeApplication.showLeaderBoard("classic");
		deliver();
		// Submitting a score logs nothing, so the first log under this tag is the one from show(),
		// listing the scores highest first.
		assertEquals("board classic: [300, 120]", ShadowLog.getLogsForTag("LeaderboardService").get(0).msg);
	}

	@Test
	public void shareStartsASendIntent() {
		TapBurstFreeApplication.shareText("Beat 300!");
		deliver();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("text/plain", intent.getType());
		assertEquals("Beat 300!", intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void urlAndReviewStartViewIntents() {
		TapBurstFreeApplication.gotoUrl("https://example.com/more");
		deliver();
		Intent url = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, url.getAction());
		assertEquals("https://example.com/more", url.getDataString());
		TapBurstFreeApplication.gotoReview();
		deliver();
		Intent review = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, review.getAction());
		// The review link is built from the app's own package name.
		assertEquals("market://details?id=com.velvoza.tapburstfree", review.getDataString());
	}

	@Test
	public void exitAsksAndYesFinishes() {
		TapBurstFreeApplication.exitApplication();
		deliver();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Exit", shadowOf(dialog).getTitle().toString());
		assertEquals("Do you want to quit the game?", shadowOf(dialog).getMessage().toString());
		// The button labels and the dialog text come from R.string.exit_hint_title,
		// R.string.exit_hint and R.string.no.
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());

		// Clicking the positive button runs the listener that calls finish(), and isFinishing()
		// then reports true.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		deliver();
		assertTrue(mActivity.isFinishing());
	}
}

/*
 * Runs the launcher activity as the receiver of broadcasts with the action "com.velvoza". The int
 * extra TYPE in each Intent picks the work: showing a board, submitting a score, sharing text,
 * opening a link or the store page, or asking whether to quit. The receiver is registered in
 * onCreate and unregistered in onDestroy, so requests reach it between those two calls.
 */
package com.velvoza.tapburstfree;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.velvoza.android.framework.dialog.MessageDialog;
import com.velvoza.android.framework.utility.thirdpart.rankinglist.ScoreloopSDK;

/**
 * The launcher activity. The game's view comes from the native engine; this activity acts on the
 * requests that TapBurstFreeApplication broadcasts while it lives.
 */
public class TapBurstFreeActivity extends Activity {
	private static final String TAG = "TapBurstFreeActivity";

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle bundle = intent.getExtras();
			// A missing TYPE gives -1, which falls to the default branch and is only logged.
			int type = bundle.getInt("TYPE", -1);
			
			switch (type) {
			// Type 0 shows the board named by BOARDNAME, and type 1 submits SCORE to it, where a
			// missing SCORE reads as 0.
			case 0:
				ScoreloopSDK.showLeaderboard(bundle.getString("BOARDNAME"));
				break;
			case 1:
				ScoreloopSDK.submitScore(bundle.getString("BOARDNAME"), bundle.getInt("SCORE"));
				break;
			case 2:
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, bundle.getString("TEXT"));
				startActivity(share);
				break;
			// No branch handles 3, so it is logged as unknown like any other unlisted value.
			case 4:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("URL"))));
				break;
			case 5:
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				break;
			// 0xFF (255) asks whether to quit; only the "yes" button gets a listener, which
			// finishes the activity, and "no" is given null.
			case 0xFF:
				MessageDialog.show(TapBurstFreeActivity.this,
						getString(R.string.exit_hint_title),
						getString(R.string.exit_hint),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						},
						getString(R.string.yes),
						null,
						getString(R.string.no));
				break;
			default:
				Log.e(TAG, "onReceive(): unknown type: " + type);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The filter matches on the action string alone, so every broadcast with that action comes
		// here.
		registerReceiver(mReceiver, new IntentFilter("com.velvoza"));
	}

	@Override
	protected void onDestroy() {
		// This pairs with the registration in onCreate; without it the receiver would stay
		// registered after the activity is gone.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}
}

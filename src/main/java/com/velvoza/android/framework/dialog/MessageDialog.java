/*
 * Keeps at most one alert dialog on screen through a single static reference that all calls share.
 * Each show call dismisses any dialog still held, builds and shows a new one from the given
 * context, title, message and buttons, then attaches a shared dismiss listener. close and
 * isShowing act on that same reference. Dismissal by the user and dismissal through close both
 * leave the field null.
 */
package com.velvoza.android.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class MessageDialog {
	private static final String TAG = "MessageDialog";
	/**
	 * The dialog currently owned, or null when none is held; it keeps the builder's context alive
	 * until cleared.
	 */
	private static AlertDialog mDialog = null;
	// Lets go of a dialog that its buttons or the back key closed, and with it of its context.
	private static final DialogInterface.OnDismissListener mOnDismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(final DialogInterface dialog) {
			// The identity check matters because a dismiss callback for a replaced dialog can
			// arrive after show has stored a newer one, and must not clear the newer reference.
			if (mDialog == dialog) {
				mDialog = null;
			}
		}
	};
	
	/**
	 * Returns true once a dialog is shown, and false only when context is null, in which case
	 * nothing is dismissed or shown.
	 */
	public static boolean show(final Context context, 
			final String title, 
			final String message, 
			final DialogInterface.OnClickListener positiveButtonOnClickListener,
			final String positiveButtonText, 
			final DialogInterface.OnClickListener negativeButtonOnClickListener, 
			final String negativeButtonText) {
		boolean result = false;
		
		if (context != null) {
			if (mDialog != null) {
				Log.w(TAG, "show(): mDialog is showing");
				
				// Replaces the old dialog instead of stacking a second one on top of it.
				close();
			}
			
			mDialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveButtonText, positiveButtonOnClickListener)
				.setNegativeButton(negativeButtonText, negativeButtonOnClickListener)
				.show();
			// Attached to every new dialog, so a button press or back key also clears mDialog, not
			// only close().
			mDialog.setOnDismissListener(mOnDismissListener);
			
			result = true;
		} else {
			Log.e(TAG, "show(): context is null.");
		}
		
		return result;
	}
	
	/**
	 * Same flow as the two-button show, but builds the dialog with only a positive button.
	 */
	public static boolean show(final Context context, 
			final String title, 
			final String message, 
			final DialogInterface.OnClickListener positiveButtonOnClickListener,
			final String positiveButtonText) {
		boolean result = false;
		
		if (context != null) {
			if (mDialog != null) {
				Log.w(TAG, "show(): mDialog is showing");
				
				close();
			}
			
			mDialog = new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(positiveButtonText, positiveButtonOnClickListener)
				.show();
			mDialog.setOnDismissListener(mOnDismissListener);
			
			result = true;
		} else {
			Log.e(TAG, "show(): context is null.");
		}
		
		return result;
	}

	/**
	 * Calling this when nothing is held only logs, so repeated calls are harmless.
	 */
	public static void close() {
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		} else {
			Log.e(TAG, "close(): mDialog is null.");
		}
	}

	/**
	 * Returns false both when no dialog is held and when the held one is no longer visible.
	 */
	public static boolean isShowing() {
		boolean result = false;
		
		if (mDialog != null) {
			result = mDialog.isShowing();
		} else {
			Log.e(TAG, "isShowing(): mDialog is null.");
		}
		
		return result;
	}
}

/*
 * Checks MessageDialog's one-dialog-at-a-time rule under Robolectric. A second show() hides the
 * first dialog, close() hides the current one and clears isShowing(), and a null context makes
 * show() return false without showing anything.
 */
package com.velvoza.android.framework.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.velvoza.tapburstfree.TapBurstFreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MessageDialogTest {
	@Test
	public void newDialogReplacesShownOneUntilClosed() {
		Activity activity = Robolectric.buildActivity(TapBurstFreeActivity.class).setup().get();
		// The seven-argument form has two buttons and the five-argument form has one; both return
		// true once the dialog is shown.
		assertTrue(MessageDialog.show(activity, "Title", "Two", null, "Yes", null, "No"));
		AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(MessageDialog.show(activity, "Title", "One", null, "OK"));
		AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();

		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		assertTrue(MessageDialog.isShowing());

		MessageDialog.close();
		assertFalse(second.isShowing());
		assertFalse(MessageDialog.isShowing());
		// A second close(), with nothing shown, must not throw.
		MessageDialog.close();
	}

	@Test
	public void nullContextShowsNothing() {
		assertFalse(MessageDialog.show(null, "Title", "Two", null, "Yes", null, "No"));
		assertFalse(MessageDialog.show(null, "Title", "One", null, "OK"));
		assertFalse(MessageDialog.isShowing());
	}
}

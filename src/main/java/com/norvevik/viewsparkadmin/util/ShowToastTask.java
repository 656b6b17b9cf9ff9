/*
 * Runnable that shows a long toast with the stored message for the stored activity;
 * ViewUtils.showToast posts it through runOnUiThread, so the toast is made on the UI thread.
 */
package com.norvevik.viewsparkadmin.util;

import android.app.Activity;
import android.widget.Toast;

final class ShowToastTask implements Runnable {
	private final Activity activity;
	private final String message;

	private ShowToastTask(Activity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	public static Runnable create(Activity activity, String message) {
		return new ShowToastTask(activity, message);
	}

	@Override
	public void run() {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
	}
}

/*
 * Activity helpers for hiding the soft keyboard and for showing a toast from any thread.
 */
package com.norvevik.viewsparkadmin.util;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

public class ViewUtils {

	public static void hideKeyboard(Activity activity){
		InputMethodManager inputManager = (InputMethodManager) activity.
				getSystemService(Context.INPUT_METHOD_SERVICE);
		// Without a focused view there is no window token to hide the keyboard from, so the call
		// returns quietly.
		if(activity.getCurrentFocus() == null || inputManager == null ) return;
		inputManager.hideSoftInputFromWindow(activity.
				getCurrentFocus().
				getWindowToken(), 0);
	}

	public static void showToast(Activity activity, String message) {
		// A null activity is ignored, so no toast is posted.
		if (activity != null) {
			activity.runOnUiThread(ShowToastTask.create(activity, message));
		}
	}
}

/*
 * Click handler that dismisses its AlertDialog and then calls onTextEntered with an empty string.
 * showChoiceDialog uses it for the positive button whenever a callback is given.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class EmptyTextCallbackClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DialogHelper.DialogCallback callback;

	private EmptyTextCallbackClickListener(AlertDialog dialog, DialogHelper.DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public static View.OnClickListener create(AlertDialog dialog, DialogHelper.DialogCallback callback) {
		return new EmptyTextCallbackClickListener(dialog, callback);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		callback.onTextEntered("");
	}
}

/*
 * Click handler that closes an AlertDialog and then calls DialogCallback.onConfirmed;
 * DialogHelper.showConfirmDialog puts it on the negative button.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class CallbackClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final DialogHelper.DialogCallback callback;

	private CallbackClickListener(AlertDialog dialog, DialogHelper.DialogCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}

	public static View.OnClickListener create(AlertDialog dialog, DialogHelper.DialogCallback callback) {
		return new CallbackClickListener(dialog, callback);
	}

	@Override
	public void onClick(View v) {
		// Dismissal comes first, so the dialog is already gone when the callback runs.
		dialog.dismiss();
		callback.onConfirmed();
	}
}

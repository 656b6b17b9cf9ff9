/*
 * Click handler that dismisses its AlertDialog and passes the text field's contents to
 * DialogCallback.onTextEntered; showConfirmDialog puts it on the positive button.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;

final class TextConfirmClickListener implements View.OnClickListener {
	private final AlertDialog dialog;
	private final AppCompatEditText input;
	private final DialogHelper.DialogCallback callback;

	private TextConfirmClickListener(AlertDialog dialog, DialogHelper.DialogCallback callback, AppCompatEditText input) {
		this.dialog = dialog;
		this.callback = callback;
		this.input = input;
	}

	public static View.OnClickListener create(AlertDialog dialog, DialogHelper.DialogCallback callback, AppCompatEditText input) {
		return new TextConfirmClickListener(dialog, callback, input);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// A null Editable becomes an empty string, so the callback never receives null.
		callback.onTextEntered(input.getText() != null ? input.getText().toString() : "");
	}
}

/*
 * Click handler that only dismisses its AlertDialog; showChoiceDialog puts it on the positive
 * button when no callback is given.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class OkDismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private OkDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(AlertDialog dialog) {
		return new OkDismissClickListener(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

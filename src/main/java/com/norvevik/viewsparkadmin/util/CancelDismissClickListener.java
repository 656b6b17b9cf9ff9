/*
 * Click handler that only dismisses the AlertDialog it was created with and tells no callback;
 * showChoiceDialog puts it on the cancel button in yes/no mode.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class CancelDismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private CancelDismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(AlertDialog dialog) {
		return new CancelDismissClickListener(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

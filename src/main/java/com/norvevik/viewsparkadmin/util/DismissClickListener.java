/*
 * Click handler that only dismisses its AlertDialog, with no callback involved; showInfoDialog
 * attaches it to the OK button.
 */
package com.norvevik.viewsparkadmin.util;

import android.support.v7.app.AlertDialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	private final AlertDialog dialog;

	private DismissClickListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	public static View.OnClickListener create(AlertDialog dialog) {
		return new DismissClickListener(dialog);
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}

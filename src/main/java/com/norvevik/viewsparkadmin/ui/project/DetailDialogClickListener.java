/*
 * Turns a dialog item click into a call to ProjectDetailFragment.onImageSourceChosen, passing on
 * the fragment held at creation, the dialog and the index of the chosen item.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.content.DialogInterface;

final class DetailDialogClickListener implements DialogInterface.OnClickListener
{
	private final ProjectDetailFragment fragment;

	private DetailDialogClickListener(ProjectDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public static DialogInterface.OnClickListener create(ProjectDetailFragment fragment)
	{
		return new DetailDialogClickListener(fragment);
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		ProjectDetailFragment.onImageSourceChosen(fragment, dialog, which);
	}
}

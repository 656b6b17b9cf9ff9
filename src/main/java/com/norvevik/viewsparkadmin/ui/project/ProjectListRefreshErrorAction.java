/*
 * Reports a failed swipe refresh the same way as a failed first load: it logs the Throwable under
 * project-list and shows a long Snackbar, and the projects already shown are kept.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class ProjectListRefreshErrorAction implements Action1
{
	private final ProjectListFragment fragment;

	private ProjectListRefreshErrorAction(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(ProjectListFragment fragment)
	{
		return new ProjectListRefreshErrorAction(fragment);
	}

	@Override
	public void call(Object arg)
	{
		Log.e("project-list", "Unable to load projects", (Throwable)arg);
		Snackbar.make(fragment.contentView, "Failed to load projects.", Snackbar.LENGTH_LONG).show();
	}
}

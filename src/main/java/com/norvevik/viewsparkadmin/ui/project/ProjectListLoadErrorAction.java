/*
 * Handles a failed first load of the project list. It logs the Throwable under the project-list
 * tag and shows a long Snackbar over the fragment's content view, leaving the list unchanged.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.support.design.widget.Snackbar;
import android.util.Log;

import rx.functions.Action1;

final class ProjectListLoadErrorAction implements Action1
{
	private final ProjectListFragment fragment;

	private ProjectListLoadErrorAction(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(ProjectListFragment fragment)
	{
		return new ProjectListLoadErrorAction(fragment);
	}

	@Override
	public void call(Object throwable)
	{
		Log.e("project-list", "Unable to load projects", (Throwable)throwable);
		Snackbar.make(fragment.contentView, "Failed to load projects.", Snackbar.LENGTH_LONG).show();
	}
}

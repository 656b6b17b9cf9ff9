/*
 * Ends the list's loading state by calling showLoading(false) on the held fragment once the first
 * project load has ended, whether it succeeded or failed.
 */
package com.norvevik.viewsparkadmin.ui.project;

import rx.functions.Action0;

final class ProjectListHideLoadingAction implements Action0
{
	private final ProjectListFragment fragment;

	private ProjectListHideLoadingAction(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action0 create(ProjectListFragment fragment)
	{
		return new ProjectListHideLoadingAction(fragment);
	}

	@Override
	public void call()
	{
		fragment.showLoading(false);
	}
}

/*
 * Turns off the swipe refresh spinner on the held fragment; loadProjects runs it after the refresh
 * stream ends, whether it succeeded or failed.
 */
package com.norvevik.viewsparkadmin.ui.project;

import rx.functions.Action0;

final class ProjectListStopRefreshAction implements Action0
{
	private final ProjectListFragment fragment;

	private ProjectListStopRefreshAction(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action0 create(ProjectListFragment fragment)
	{
		return new ProjectListStopRefreshAction(fragment);
	}

	@Override
	public void call()
	{
		fragment.swipeRefreshLayout.setRefreshing(false);
	}
}

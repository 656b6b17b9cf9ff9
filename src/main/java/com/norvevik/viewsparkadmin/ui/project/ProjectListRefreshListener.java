/*
 * Forwards each swipe-to-refresh gesture to loadProjects on the held fragment; that call reloads
 * from the database and stops the spinner when the load ends.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.support.v4.widget.SwipeRefreshLayout;

final class ProjectListRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	private final ProjectListFragment fragment;

	private ProjectListRefreshListener(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static SwipeRefreshLayout.OnRefreshListener create(ProjectListFragment fragment)
	{
		return new ProjectListRefreshListener(fragment);
	}

	@Override
	public void onRefresh()
	{
		fragment.loadProjects();
	}
}

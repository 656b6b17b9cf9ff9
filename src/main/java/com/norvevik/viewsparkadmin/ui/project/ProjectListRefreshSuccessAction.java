/*
 * After a refresh, clears the fragment's projects list, fills it with the emitted list and
 * notifies the adapter, doing the same work as the first-load success action.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.norvevik.viewspark.database.models.Project;

import java.util.List;

import rx.functions.Action1;

final class ProjectListRefreshSuccessAction implements Action1
{
	private final ProjectListFragment fragment;

	private ProjectListRefreshSuccessAction(ProjectListFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(ProjectListFragment fragment)
	{
		return new ProjectListRefreshSuccessAction(fragment);
	}

	@Override
	public void call(Object arg)
	{
		fragment.projects.clear();
		fragment.projects.addAll((List<Project>)arg);
		fragment.adapter.notifyDataSetChanged();
	}
}

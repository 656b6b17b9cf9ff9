/*
 * Passes each value from an RxJava success callback to ProjectDetailFragment.onProjectCreated,
 * together with the fragment captured at creation; a value that is not a Project fails the cast.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.norvevik.viewspark.database.models.Project;

import rx.functions.Action1;

final class ProjectDetailSuccessAction implements Action1
{
	private final ProjectDetailFragment fragment;

	private ProjectDetailSuccessAction(ProjectDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(ProjectDetailFragment fragment)
	{
		return new ProjectDetailSuccessAction(fragment);
	}

	@Override
	public void call(Object arg)
	{
		ProjectDetailFragment.onProjectCreated(fragment, (Project)arg);
	}
}

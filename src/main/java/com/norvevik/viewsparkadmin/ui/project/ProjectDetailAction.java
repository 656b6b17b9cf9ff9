/*
 * Wraps ProjectDetailFragment.finishLoading as an RxJava Action0 bound to one fragment, so it can
 * serve as a no-argument stream callback.
 */
package com.norvevik.viewsparkadmin.ui.project;

import rx.functions.Action0;

final class ProjectDetailAction implements Action0
{
	private final ProjectDetailFragment fragment;

	private ProjectDetailAction(ProjectDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action0 create(ProjectDetailFragment fragment)
	{
		return new ProjectDetailAction(fragment);
	}

	@Override
	public void call()
	{
		ProjectDetailFragment.finishLoading(fragment);
	}
}

/*
 * Turns an RxJava error callback into a call to ProjectDetailFragment.onProjectFailed for the held
 * fragment, casting the received value to Throwable.
 */
package com.norvevik.viewsparkadmin.ui.project;

import rx.functions.Action1;

final class ProjectDetailErrorAction implements Action1
{
	private final ProjectDetailFragment fragment;

	private ProjectDetailErrorAction(ProjectDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	public static Action1 create(ProjectDetailFragment fragment)
	{
		return new ProjectDetailErrorAction(fragment);
	}

	@Override
	public void call(Object arg)
	{
		ProjectDetailFragment.onProjectFailed(fragment, (Throwable)arg);
	}
}

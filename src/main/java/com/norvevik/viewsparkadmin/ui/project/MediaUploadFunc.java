/*
 * Carries a fragment, a name, a type and a size into an RxJava mapping step. Each
 * MediaUploadRequest it receives is handed with them to ProjectDetailFragment.createProject, and
 * that call's result becomes the emitted value.
 */
package com.norvevik.viewsparkadmin.ui.project;

import com.norvevik.viewspark.database.models.MediaUploadRequest;

import rx.functions.Func1;

final class MediaUploadFunc implements Func1
{
	private final ProjectDetailFragment fragment;
	private final String name;
	private final String type;
	private final double size;

	private MediaUploadFunc(ProjectDetailFragment fragment, String name, String type, double size)
	{
		this.fragment = fragment;
		this.name = name;

		this.type = type;
		this.size = size;
	}

	public static Func1 create(ProjectDetailFragment fragment, String name, String type, double size)
	{
		return new MediaUploadFunc(fragment, name, type, size);
	}

	@Override
	public Object call(Object arg)
	{
		return ProjectDetailFragment.createProject(fragment, name, type, size, (MediaUploadRequest)arg);
	}
}

/*
 * A single shared, stateless mapping step that maps each Uri to the result of
 * ProjectDetailFragment.createUploadRequest.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.net.Uri;

import rx.functions.Func1;

final class UriToDetailFunc implements Func1
{
	private static final UriToDetailFunc INSTANCE = new UriToDetailFunc();

	private UriToDetailFunc()
	{
	}

	public static Func1 getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Object call(Object o)
	{
		return ProjectDetailFragment.createUploadRequest((Uri)o);
	}
}

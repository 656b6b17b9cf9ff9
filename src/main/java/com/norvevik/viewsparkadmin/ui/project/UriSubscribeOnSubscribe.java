/*
 * Supplies the body of an Observable. On each subscription it hands the held fragment, the stored
 * Uri and the new subscriber to ProjectDetailFragment.loadImageForUpload.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.net.Uri;

import rx.Observable;
import rx.Subscriber;

final class UriSubscribeOnSubscribe implements Observable.OnSubscribe
{
	private final ProjectDetailFragment fragment;
	private final Uri uri;

	private UriSubscribeOnSubscribe(ProjectDetailFragment fragment, Uri uri)
	{
		this.fragment = fragment;
		this.uri = uri;
	}

	public static Observable.OnSubscribe create(ProjectDetailFragment fragment, Uri uri)
	{
		return new UriSubscribeOnSubscribe(fragment, uri);
	}

	@Override
	public void call(Object arg)
	{
		ProjectDetailFragment.loadImageForUpload(fragment, uri, (Subscriber)arg);
	}
}

/*
 * Shows the projects in a one-column grid and loads them from the database, first when the view is
 * created and again on each swipe-to-refresh. The projects list is shared with the adapter and
 * with the success callbacks, which refill it in place and notify the adapter. When the first load
 * ends, the progress bar is hidden; when a refresh ends, the swipe spinner is stopped instead.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.Project;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.viewspark.admin.R;

import rx.android.schedulers.AndroidSchedulers;

public class ProjectListFragment extends BaseFragment
{
	@BindView (R.id.content_view)
	View contentView;
	@BindView (R.id.progressbar)
	ProgressBar progressBar;
	@BindView (R.id.recycler_view)
	RecyclerView recyclerView;
	@BindView (R.id.swipe_refresh)
	SwipeRefreshLayout swipeRefreshLayout;

	@Inject
	ViewsparkDatabase database;

	ProjectListAdapter adapter;
	/**
	 * This list is handed to the adapter, so the callbacks clear and refill it rather than assign
	 * a new one.
	 */
	List<Project> projects = new ArrayList<>();

	private ProjectNavigator navigator;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Fragment parent = getParentFragment();
		// The parent must be a ProjectNavigator because the adapter needs it to open details; any
		// other parent fails here, before anything is inflated.
		if (parent == null || !(parent instanceof ProjectNavigator)) {
			throw new RuntimeException("Parent fragment must implement project navigation.");
		}

		navigator = (ProjectNavigator)parent;

		View view = inflater.inflate(R.layout.fragment_user_list, container, false);
		ButterKnife.bind(this, view);

		// Injection must come before the database field is used below.
		getComponent().injectProjectListFragment(this);

		recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
		recyclerView.setHasFixedSize(true);
		adapter = new ProjectListAdapter(getActivity(), projects, navigator);
		recyclerView.setAdapter(adapter);

		swipeRefreshLayout.setOnRefreshListener(ProjectListRefreshListener.create(this));

		// The loading state hides the list and disables swipe refresh, so a refresh cannot start
		// during the first load; doAfterTerminate undoes it after either success or error.
		showLoading(true);
		database.getProjects()
			.observeOn(AndroidSchedulers.mainThread())
			.doAfterTerminate(ProjectListHideLoadingAction.create(this))
			.subscribe(ProjectListLoadSuccessAction.create(this),
				ProjectListLoadErrorAction.create(this));

		return view;
	}

	final void showLoading(boolean loading)
	{
		progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(loading ? View.GONE : View.VISIBLE);
		swipeRefreshLayout.setEnabled(!loading);
	}

	final void loadProjects()
	{
		database.getProjects()
			.observeOn(AndroidSchedulers.mainThread())
			.doAfterTerminate(ProjectListStopRefreshAction.create(this))
			.subscribe(ProjectListRefreshSuccessAction.create(this),
				ProjectListRefreshErrorAction.create(this));
	}
}

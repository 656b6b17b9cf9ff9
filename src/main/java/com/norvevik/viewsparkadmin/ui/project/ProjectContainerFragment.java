/*
 * Hosts the project screens in one child container. On a fresh start it shows the project list,
 * and through its ProjectNavigator methods it swaps a detail screen in on top, on the back stack.
 * The options menu offers a new-project action, which opens the detail screen with no project.
 * showError undoes the swap, shows the message, hides the keyboard and resets the action bar
 * title. updateToolbarTitle picks its title by whether a detail entry is on the child back stack.
 */
package com.norvevik.viewsparkadmin.ui.project;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.norvevik.viewspark.database.models.Project;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.viewspark.admin.R;

public class ProjectContainerFragment extends BaseFragment implements ProjectNavigator
{
	/**
	 * Id returned by committing the initial list transaction; it is set only when there is no
	 * saved state.
	 */
	private int transactionId;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setHasOptionsMenu(true);
		View view = inflater.inflate(R.layout.fragment_project_container, container, false);

		// Runs only on a fresh start, because after a restore the child fragment manager brings
		// back its own fragments and a replace would discard them. Clearing the back stack first
		// leaves the list as the only screen.
		if (savedInstanceState == null) {
			getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			ProjectListFragment list = new ProjectListFragment();
			transactionId = getChildFragmentManager().beginTransaction()
				.replace(R.id.project_container, list)
				.commit();
		}

		return view;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		// Clearing first removes items other fragments added, so only the project list menu shows.
		menu.clear();
		inflater.inflate(R.menu.menu_fragment_project_list, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId()) {
			case R.id.action_new_project:
				openNewProject();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showError(String message)
	{
		// pop detail
		getChildFragmentManager().popBackStack();
		// Turns the options menu back on; showDetailFragment hid it while the detail was up.
		setMenuVisibility(true);
		// show in container
		Snackbar.make(getView(), message, Snackbar.LENGTH_LONG).show();
		// hide keyboard
		InputMethodManager keyboard = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		keyboard.hideSoftInputFromWindow(getView().getWindowToken(), 0);
		// The title is reset only when the host is an AppCompatActivity that has an action bar;
		// otherwise the title is left unchanged.
		if (getActivity() instanceof AppCompatActivity) {
			ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setTitle(R.string.tabs_projects);
			}
		}
	}

	public void openNewProject()
	{
		// A new project is requested by passing null to ProjectDetailFragment.newInstance.
		showProjectDetail((Project)null);
	}

	@Override
	public void showProjectDetail(Project project)
	{
		showDetailFragment(ProjectDetailFragment.newInstance(project));
	}

	public void updateToolbarTitle(Toolbar toolbar)
	{
		// Any back stack entry means a detail screen is showing, because only showDetailFragment
		// adds entries.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			toolbar.setTitle(R.string.project_detail);
		}
		else {
			toolbar.setTitle(R.string.tabs_projects);
		}
	}

	private void showDetailFragment(ProjectDetailFragment detail)
	{
		// Hides this fragment's menu items, including new-project, while a detail screen is shown.
		setMenuVisibility(false);
		if (getActivity() instanceof MainActivity) {
			AppBarLayout appBarLayout = ((MainActivity)getActivity()).getAppBarLayout();
			if (appBarLayout != null) {
				appBarLayout.setExpanded(true, false);
			}
		}
		// Any detail already shown is popped at once, so the stack holds at most one detail and a
		// single back press returns to the list.
		if (getChildFragmentManager().getBackStackEntryCount() > 0) {
			getChildFragmentManager().popBackStackImmediate();
		}
		getChildFragmentManager().beginTransaction()
			.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
			.replace(R.id.project_container, detail)
			.addToBackStack(null)
			.commit();
	}
}

/*
 * Hosts the about screen in its child FragmentManager: on first creation it shows AboutUsFragment
 * in R.id.content_view, and showUser swaps in a UserDetailFragment on the back stack. Its options
 * menu handles two items. Logout tears down push registration, the Firebase sign-in and the stored
 * session, then restarts at MainActivity. The version item shows build details in a toast.
 * database and repository are injected in onCreateView, and the logout path reads both.
 */
package com.norvevik.viewsparkadmin.ui.about;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;
import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewsparkadmin.service.push.PushInstanceIdService;
import com.norvevik.viewsparkadmin.session.SessionStore;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;
import com.norvevik.viewsparkadmin.ui.user.UserDetailFragment;
import com.norvevik.viewsparkadmin.ui.user.UserNavigation;

import org.viewspark.admin.R;

public class AboutUsContainerFragment extends BaseFragment implements UserNavigation {

    /**
     * Package-private so AboutUsContainerMembersInjector can assign it; stays null until
     * onCreateView runs the injection.
     */
    ViewsparkDatabase database;
    SessionStore repository;

    private FirebaseAuth firebaseAuth;
    private AboutUsFragment aboutUsFragment;

    public AboutUsContainerFragment() {
        firebaseAuth = FirebaseAuth.getInstance();//Init FirebaseAuth
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_about_us_container, container, false);

        // Runs on each view creation and fills database and repository, which the logout handler
        // depends on.
        getComponent().injectAboutHolder(this);

        setHasOptionsMenu(true);

        // Only on a fresh start; after a configuration change the child FragmentManager restores
        // its own fragments and back stack, and replacing here would drop a shown
        // UserDetailFragment.
        if (savedInstanceState == null) {
            // Pops every child back stack entry, including the first, so no earlier detail screen
            // stays above the new tab host.
            getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            aboutUsFragment = new AboutUsFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.content_view, aboutUsFragment).commit();
        }

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, final MenuInflater inflater) {

        // Removes items already in the menu before inflating this fragment's own, so only the
        // about menu's entries show.
        menu.clear();
        inflater.inflate(R.menu.menu_fragment_about_us, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_logout)
        {
            //logging out the user
        	Log.i("about-us", "User Sign-Out and redirect to Newsfeed");
            // Runs before repository.clearSession below, so the push token removal still sees the
            // signed-in session.
            PushInstanceIdService.removeInstanceToken(repository, database);
            FirebaseAuth.getInstance().signOut();
            repository.clearSession();

            Intent intent = new Intent(getActivity(), MainActivity.class);
            // MainActivity receives the finish extra; with CLEAR_TOP, an existing MainActivity in
            // the task is reached by finishing the activities above it.
            intent.putExtra("finish", true);
            //This clears stack
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            //new activity and clear stack
            startActivity(intent);
            getActivity().finish();

            return true;
        }
        else if(item.getItemId() == R.id.about_version)
        {
            // Stays "Unknown" if the package lookup throws NameNotFoundException; env comes from
            // the target_env string resource.
            String version = "Unknown";
            String env = getString(R.string.target_env);
            try {
                PackageInfo packageInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
                version = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("about", "Could not read package information", e);
            }

            String message = "Version: " + version + " / " + env + "\n" +
                             "Core: 1.0.0..373-1.0.1-122-release";

            Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_LONG);
            // Converts 65 dp to pixels with densityDpi/160; at 480 dpi the factor is 3.0, which
            // lifts the toast 195 px above the bottom edge.
            toast.setGravity(Gravity.BOTTOM, 0, (int) (65 * (getResources().getDisplayMetrics().densityDpi / 160f)));
            toast.show();

            return true;
        }

        // Returns false for any other item, so the activity or other fragments can handle it.
        return false;
    }

    @Override
    public void showUser(AdminUser selectedUser) {
        // Expands the app bar at once, without animation, only when the host is a MainActivity
        // that has one, so the detail screen opens with the bar fully shown.
        if (getActivity() instanceof MainActivity) {
            AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();
            if (appBarLayout != null) {
                appBarLayout.setExpanded(true, false);
            }
        }
        UserDetailFragment userDetailFragment = UserDetailFragment.newInstance(selectedUser);
        // The custom animations play on entry and on back navigation, and addToBackStack lets Back
        // pop the detail and bring back AboutUsFragment.
        getChildFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.content_view, userDetailFragment)
                .addToBackStack((String) null)
                .commit();
    }


}

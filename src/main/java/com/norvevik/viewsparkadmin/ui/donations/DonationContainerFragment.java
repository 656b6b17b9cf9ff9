/*
 * Hosts the donation lists screen: it inflates a container layout and, on first creation only,
 * puts a new DonationListsFragment into R.id.content_view through the child fragment manager.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.viewspark.admin.R;

public class DonationContainerFragment extends Fragment {

    private DonationListsFragment listsFragment;

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View layout = layoutInflater.inflate(R.layout.fragment_donation_container, container, false);

        // After a restore the child fragment manager recreates the child it committed before, so
        // replacing it again here would throw away that child's state.
        if (savedInstanceState == null) {
            listsFragment = new DonationListsFragment();

            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.content_view, listsFragment)
                    .commit();
        }

        return layout;
    }
}

/*
 * Hosts the messages list and, after a selection, a chat detail inside the single chat_container
 * view, using the child fragment manager. On first creation it empties the child back stack and
 * puts a MessagesListFragment in the container. The list fragment requires its parent to be a
 * SelectionCallback and hands this fragment to its adapter, so a row tap arrives in onSelection,
 * which builds the detail and swaps it in on top of the list.
 */
package com.norvevik.viewsparkadmin.ui.messenger;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import org.viewspark.admin.R;

/**
 * Container fragment hosting the messages list and the chat detail.
 */
public class ChatContainerFragment extends BaseFragment implements SelectionCallback {

    private int transactionId;

    public ChatContainerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_container, container, false);
        getComponent().injectChatContainerFragment(this);
        // Only on first creation: after a restore the child manager already holds the list or
        // detail fragment, and adding another list here would stack a second one.
        if (savedInstanceState == null) {
            // clear the child fragment back stack
            getChildFragmentManager().popBackStack(null, 1);
            final MessagesListFragment messagesListFragment = new MessagesListFragment();
            // No addToBackStack here, so the list is the base of the container and back from a
            // detail returns to it.
            transactionId = (getChildFragmentManager().beginTransaction()
                    .replace(R.id.chat_container, messagesListFragment)).commit();
        }
        return rootView;
    }

    @Override
    public void onSelection(String donorId, String campaignName, String donorName) {
        final ChatDetailFragment chatDetailFragment = ChatDetailFragment.newInstance(donorId, campaignName, donorName);
        showChatDetail(chatDetailFragment);
    }

    /**
     * Shows the {@link ChatDetailFragment} in the chat container.
     */
    private void showChatDetail(ChatDetailFragment chatDetailFragment) {
        // Hides this fragment's options menu items while the detail is shown.
        setMenuVisibility(false);
        final FragmentActivity activity = getActivity();
        if (null == activity || activity.isDestroyed()) {
            // do not continue if there isn't an attached activity or the activity is being destroyed
            return;
        }
        // The detail is shown only inside MainActivity; under any other activity the call does
        // nothing more.
        if (activity instanceof MainActivity) {
            final MainActivity mainActivity = (MainActivity) getActivity();
            final AppBarLayout appBarLayout = mainActivity.getAppBarLayout();
            if (null != appBarLayout) {
                // Expands the app bar without animation so the detail starts with the toolbar
                // fully shown.
                appBarLayout.setExpanded(true, false);
            }
            // A detail already on the back stack is popped first, so at most one detail entry sits
            // above the list.
            if (getChildFragmentManager().getBackStackEntryCount() > 0) {
                getChildFragmentManager().popBackStackImmediate();
            }
            (getChildFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit))
                    .replace(R.id.chat_container, chatDetailFragment)
                    .addToBackStack(null)
                    .commit();
        }
    }
}

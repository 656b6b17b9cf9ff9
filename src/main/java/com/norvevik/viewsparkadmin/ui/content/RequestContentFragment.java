/*
 * Lets an admin write a message, pick recipients from the admin users and save both as a Request.
 * onCreateView binds the views, injects the database and subscribes to getAllAdminUsers. When the
 * users load, UsersLoadedAction builds the static usersAdapter and adds a first row that cannot be
 * removed; after that, the add button appends removable rows. saveRequest collects the message and
 * each spinner's selection into a map from user id to true and, when both are present, calls
 * createRequest with the overlay shown. Results and errors go to small Action classes that hold
 * this fragment.
 */
package com.norvevik.viewsparkadmin.ui.content;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.AdminUser;
import com.norvevik.viewspark.database.models.Request;
import com.norvevik.viewsparkadmin.ui.BaseFragment;
import com.norvevik.viewsparkadmin.ui.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.viewspark.admin.R;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class RequestContentFragment extends BaseFragment {

    /**
     * onCreateView replaces it with a new list each time the view is built.
     */
    private List<Spinner> userSpinners;
    /**
     * Filled by RequestContentFragment_MembersInjector in onCreateView, before the subscription
     * that uses it.
     */
    ViewsparkDatabase database;
    @BindView(R.id.users_container)
    LinearLayout usersContainer;
    @BindView(R.id.request_content_message)
    EditText requestMessage;
    @BindView(R.id.content_view)
    View contentView;
    @BindView(R.id.loading_overlay)
    View loadingOverlay;
    /**
     * Static so UsersLoadedAction can set it. It is null until the users load and again after
     * onDestroyView, and addUser checks for that.
     */
    static ArrayAdapter<AdminUser> usersAdapter;
    /**
     * Kept so onDestroyView can end the users load when the view goes away.
     */
    private Subscription usersSubscription;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request_content, container, false);
        ButterKnife.bind(this, view);
        // Injection must come before getAllAdminUsers below, or database would be null.
        getComponent().injectRequestContentFragment(this);

        userSpinners = new ArrayList<>();

        // Callbacks run on the main thread because they touch views. HideLoadingAction clears the
        // overlay whether the load completes or errors.
        usersSubscription = database.getAllAdminUsers().
                observeOn(AndroidSchedulers.mainThread()).
                doAfterTerminate(HideLoadingAction.create(this)).
                subscribe(UsersLoadedAction.create(this), UsersErrorAction.create(this));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unsubscribed, the load's callbacks no longer reach this fragment's destroyed views.
        usersSubscription.unsubscribe();
        userSpinners = null;
        // Clearing the static adapter makes addUser ignore clicks until a new load rebuilds it.
        usersAdapter = null;
    }

    @OnClick(R.id.add_user)
    void addUser(View v) {
        // Before the users arrive there is no adapter, so the click adds nothing.
        if (usersAdapter != null) {
            addUserRow(true);
        }
    }

    /**
     * Builds one row holding a spinner backed by the shared usersAdapter and, when enableDelete is
     * true, a delete icon. The spinner also goes into userSpinners, which is where saveRequest
     * reads selections.
     */
    final void addUserRow(boolean enableDelete) {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);

        // Weight 1 lets the spinner take the width left over after the delete icon, whose weight
        // is 0.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        final Spinner spinner = new Spinner(getContext());
        spinner.setAdapter(usersAdapter);
        spinner.setLayoutParams(layoutParams);
        // View sizes set in code are in pixels, both this 40 and the 45 padding below, so they do
        // not scale with screen density.
        spinner.setMinimumHeight(40);

        userSpinners.add(spinner);
        row.addView(spinner);

        if (enableDelete) {

            LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT, 0);
            imageLayoutParams.gravity = Gravity.CENTER_VERTICAL;

            ImageView deleteButton = new ImageView(getContext());
            deleteButton.setImageResource(R.drawable.ic_delete);
            deleteButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            deleteButton.setPadding(45, 45, 45, 45);
            deleteButton.setLayoutParams(imageLayoutParams);

            // Removing the spinner from userSpinners as well as the row from the container keeps
            // the two in step, so a deleted row's choice is not sent.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("request-content", "Will remove user spinner.");
                    userSpinners.remove(spinner);
                    usersContainer.removeView(row);
                }
            });

            row.addView(deleteButton);
        }

        usersContainer.addView(row);
    }

    @OnClick(R.id.request_content_send)
    void saveRequest() {

        // Keys are user ids, so choosing the same user in two spinners gives a single entry.
        Map<String, Boolean> recipients = new HashMap<>();

        String message = requestMessage.getText().toString();

        // An empty message sets an error on the field, focuses it and expands the app bar so the
        // field can be seen; nothing is sent.
        if (TextUtils.isEmpty(message)) {
            requestMessage.setError(getString(R.string.field_required));
            requestMessage.requestFocus();
            expandAppBar();
        } else {

            if (!userSpinners.isEmpty()) {

                for (Spinner spinner : userSpinners) {
                    // getSelectedItem is null when the adapter is empty, for example when the
                    // filter left no users; such spinners add no recipient.
                    AdminUser adminUser = (AdminUser) spinner.getSelectedItem();
                    if (adminUser != null) {
                        recipients.put(adminUser.getId(), true);
                    }
                }
            }

            // With no selected recipients the method ends here, sending nothing and leaving the
            // message field as it is.
            if (!recipients.isEmpty()) {
                requestMessage.setError(null);
                Request request = new Request();
                request.setRecipients(recipients);
                request.setMessage(message);

                // The overlay shows before the call, and HideLoadingOnTerminateAction hides it
                // when the call ends either way.
                setLoadingVisible(true);

                database.createRequest(request)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(HideLoadingOnTerminateAction.create(this))
                        .subscribe(RequestSentAction.create(this), RequestErrorAction.create(this));

            }
        }
    }

    /**
     * Acts only when hosted by MainActivity and that activity returns an app bar; otherwise it
     * does nothing.
     */
    private void expandAppBar() {
        if (getActivity() instanceof MainActivity) {
            AppBarLayout appBarLayout = ((MainActivity) getActivity()).getAppBarLayout();

            if (appBarLayout != null) {
                appBarLayout.setExpanded(true);
            }
        }
    }

    /**
     * Package-private so the Action classes can call it. GONE also removes the overlay from
     * layout, not just from sight.
     */
    final void setLoadingVisible(boolean visible) {
        loadingOverlay.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Shows a fixed charity profile. onCreateView inflates the layout, binds the views, and then has
 * the component inject the database. It then builds a Contact and a CharityInfo from string
 * resources and hands them to bindInfo, which copies each non-null field into its TextView. All
 * shown text comes from resources, so changing it means editing those strings.
 */
package com.norvevik.viewsparkadmin.ui.charity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewspark.database.models.CharityInfo;
import com.norvevik.viewspark.database.models.Contact;
import com.norvevik.viewsparkadmin.ui.BaseFragment;

import org.viewspark.admin.R;

public class CharityInfoFragment extends BaseFragment {


    ViewsparkDatabase database;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.role)
    TextView role;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.content_view)
    View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_charity_info, container, false);
        // Binding must come before bindInfo, because bindInfo writes into the TextView fields that
        // this call fills; without it they would still be null.
        ButterKnife.bind(this, view);
        // Fills the database field through CharityInfoFragment_MembersInjector.
        getComponent().injectCharityInfoFragment(this);

        // The contact values are resource strings, so the shown contact changes with the app's
        // resources and locale.
        Contact contact = Contact.builder()
                .email(getString(R.string.about_contact_email))
                .name(getString(R.string.about_contact_name))
                .phoneNumber(getString(R.string.about_contact_phone_number))
                .position(getString(R.string.about_contact_position))
                .build();

        CharityInfo charityInfo = CharityInfo.builder()
                .name(getString(R.string.about_org_name))
                .description(getString(R.string.about_org_content))
                .contact(contact)
                .build();

        bindInfo(charityInfo);

        return view;
    }


    /**
     * Each setText is guarded, so a null field leaves whatever text the layout already holds.
     * getContact() is assumed non-null, which holds here because onCreateView always sets it.
     */
    private void bindInfo(CharityInfo charityInfo) {
        if (charityInfo.getContact().getName() != null) {
            name.setText(charityInfo.getContact().getName());
        }
        if (charityInfo.getContact().getPhoneNumber() != null) {
            phone.setText(charityInfo.getContact().getPhoneNumber());
        }
        if (charityInfo.getContact().getEmail() != null) {
            email.setText(charityInfo.getContact().getEmail());
        }
        if(charityInfo.getDescription() != null) {
            description.setText(charityInfo.getDescription());
        }
        if (charityInfo.getContact().getPosition() != null) {
            role.setText(charityInfo.getContact().getPosition());
        }
    }

}

/*
 * Fills the four text fields of a ScheduleDonationListAdapter.DonationViewHolder by id from its
 * row view, and unbind clears them again. Unlike the donation list row, it attaches no click
 * listener, so tapping a scheduled row does nothing.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class ScheduleDonationListAdapter$DonationViewHolder_ViewBinding implements Unbinder {
    private ScheduleDonationListAdapter.DonationViewHolder target;

    public ScheduleDonationListAdapter$DonationViewHolder_ViewBinding(ScheduleDonationListAdapter.DonationViewHolder target, View source) {
        this.target = target;
        // Same ids as the donation rows, because both adapters inflate item_donation_list.
        target.donorName = Utils.findRequiredViewAsType(source, R.id.donor_name, "field 'donorName'", TextView.class);
        target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
        target.donationAmount = Utils.findRequiredViewAsType(source, R.id.donation_amount, "field 'donationAmount'", TextView.class);
        target.donationDate = Utils.findRequiredViewAsType(source, R.id.donation_date, "field 'donationDate'", TextView.class);
    }

    public void unbind() {
        ScheduleDonationListAdapter.DonationViewHolder target = this.target;
        // A repeated unbind finds target null and throws.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.donorName = null;
            target.paymentMethod = null;
            target.donationAmount = null;
            target.donationDate = null;
        }
    }
}

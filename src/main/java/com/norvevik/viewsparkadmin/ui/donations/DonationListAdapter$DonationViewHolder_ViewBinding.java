/*
 * Connects a DonationListAdapter.DonationViewHolder to its row views. The constructor finds the
 * four text views by id, stores them in the holder's fields, and attaches a debounced click
 * listener on the full_donation view that forwards to donationClicked. unbind undoes this by
 * nulling the fields and detaching the listener, and it can run only once.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonationListAdapter$DonationViewHolder_ViewBinding implements Unbinder {
    private DonationListAdapter.DonationViewHolder target;
    /**
     * Kept so unbind can detach the listener from the same view it was attached to.
     */
    private View fullDonationView;

    public DonationListAdapter$DonationViewHolder_ViewBinding(final DonationListAdapter.DonationViewHolder target, View source) {
        this.target = target;
        // Each required lookup fails with an error naming the field or method when the id is
        // missing from source.
        target.donorName = Utils.findRequiredViewAsType(source, R.id.donor_name, "field 'donorName'", TextView.class);
        target.paymentMethod = Utils.findRequiredViewAsType(source, R.id.payment_method, "field 'paymentMethod'", TextView.class);
        target.donationAmount = Utils.findRequiredViewAsType(source, R.id.donation_amount, "field 'donationAmount'", TextView.class);
        target.donationDate = Utils.findRequiredViewAsType(source, R.id.donation_date, "field 'donationDate'", TextView.class);
        this.fullDonationView = Utils.findRequiredView(source, R.id.full_donation, "method 'donationClicked'");
        this.fullDonationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.donationClicked(clickedView);
            }
        });
    }

    public void unbind() {
        DonationListAdapter.DonationViewHolder target = this.target;
        if(target == null) {
            // A second unbind lands here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.donorName = null;
            target.paymentMethod = null;
            target.donationAmount = null;
            target.donationDate = null;
            this.fullDonationView.setOnClickListener((View.OnClickListener)null);
            this.fullDonationView = null;
        }
    }
}

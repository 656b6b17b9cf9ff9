/*
 * Binds DonationListsFragment's tab layout and view pager by id from its view. unbind nulls both
 * fields, and a second unbind throws IllegalStateException.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.viewspark.admin.R;

public class DonationListsFragment_ViewBinding implements Unbinder {
    private DonationListsFragment target;

    public DonationListsFragment_ViewBinding(DonationListsFragment target, View source) {
        this.target = target;
        // Each lookup fails with an error naming the field if the id is absent or the view has
        // another type.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.donation_tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.donation_viewpager, "field 'viewPager'", ViewPager.class);
    }

    public void unbind() {
        DonationListsFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tabLayout = null;
            target.viewPager = null;
        }
    }
}

/*
 * An Action1 that captures a fragment and a list of items. When the AdminApi is emitted, it passes
 * all three to ScheduledDonationListFragment.unsubscribe.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import com.norvevik.viewsparkadmin.api.AdminApi;

import java.util.List;

import rx.functions.Action1;

final class ScheduledDonationListApiAction implements Action1 {
    private final ScheduledDonationListFragment fragment;
    /**
     * The list reference is stored as given, so changes the caller makes to it before call runs
     * are seen by unsubscribe.
     */
    private final List items;

    private ScheduledDonationListApiAction(ScheduledDonationListFragment fragment, List items) {
        this.fragment = fragment;
        this.items = items;
    }

    public static Action1 create(ScheduledDonationListFragment fragment, List items) {
        return new ScheduledDonationListApiAction(fragment, items);
    }

    @Override
    public void call(Object object) {
        ScheduledDonationListFragment.unsubscribe(fragment, items, (AdminApi) object);
    }
}

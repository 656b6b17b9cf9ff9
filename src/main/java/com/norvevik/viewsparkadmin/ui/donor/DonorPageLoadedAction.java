/*
 * Success callback for a next-page request. It advances the fragment's paging fields, appends
 * donors not yet shown, keeps the list sorted by name and tells the adapter to redraw.
 */
package com.norvevik.viewsparkadmin.ui.donor;

import com.norvevik.viewspark.database.models.Donor;
import com.norvevik.viewsparkadmin.api.dto.PaginatedResponse;

import java.util.Collections;

import rx.functions.Action1;

final class DonorPageLoadedAction implements Action1 {
    private final DonorListFragment fragment;

    private DonorPageLoadedAction(DonorListFragment fragment) {
        this.fragment = fragment;
    }

    public static Action1 create(DonorListFragment fragment) { return new DonorPageLoadedAction(fragment); }

    @Override
    @SuppressWarnings("unchecked")
    public void call(Object o) {
        PaginatedResponse response = (PaginatedResponse<Donor>)o;

        fragment.currentPage = response.getCurrentPage() + 1;
        // This bound comes from getTotalAmount, while first-page loads take getPageAmount.
        fragment.pageAmount = response.getTotalAmount();

        // loadingMore is cleared only when the page has donors. An empty page leaves it set, which
        // stops further scroll loads until reload or search clears it.
        if(response.getResult().size() > 0) {
            fragment.loadingMore = false;
        }

        for (Object item : response.getResult()) {
            Donor donor = (Donor)item;

            // A donor is appended if its id hasn't been seen, or if its recorded email is empty.
            // Example: id already stored with "" is added again.
            if (donor != null && (!fragment.emailsById.containsKey(donor.getId()) || fragment.emailsById.get(donor.getId()).isEmpty())) {
                fragment.donors.add(donor);
                fragment.emailsById.put(donor.getId(), donor.getEmail());
            }
        }

        if (!fragment.donors.isEmpty()) {
            fragment.lastName = fragment.donors.get(fragment.donors.size() - 1).getNameToShow();
        }
        Collections.sort(fragment.donors, new DonorNameComparator());
        fragment.adapter.notifyDataSetChanged();
    }
}

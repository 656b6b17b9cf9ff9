/*
 * A Dagger members injector for ScheduledDonationListFragment. It is built with a provider for the
 * Single that yields the AdminApi and one for the database. injectMembers delegates to
 * injectFragment, which fills the fragment's package-visible adminApi and database fields with one
 * fresh get() from each provider. The fragment must be injected before those fields are read.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class ScheduledDonationListFragment_MembersInjector implements MembersInjector<ScheduledDonationListFragment> {
    private final Provider<Single<AdminApi>> apiProvider;
    private final Provider<ViewsparkDatabase> databaseProvider;

    /**
     * The parameters come in the opposite order to the donation list injector, API first, but
     * their distinct generic types make a swapped call fail to compile.
     */
    public ScheduledDonationListFragment_MembersInjector(Provider<Single<AdminApi>> apiProvider, Provider<ViewsparkDatabase> databaseProvider) {
        // These null checks take effect only when the JVM runs with assertions enabled.
        assert (apiProvider != null);
        this.apiProvider = apiProvider;
        assert (databaseProvider != null);
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<ScheduledDonationListFragment> create(Provider<Single<AdminApi>> apiProvider, Provider<ViewsparkDatabase> databaseProvider) {
        return new ScheduledDonationListFragment_MembersInjector(apiProvider, databaseProvider);
    }

    public void injectMembers(ScheduledDonationListFragment fragment) {
        injectFragment(fragment);
    }

    public void injectFragment(ScheduledDonationListFragment fragment) {
        // A null fragment is rejected before either provider is asked for a value.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        fragment.adminApi = apiProvider.get();
        fragment.database = databaseProvider.get();
    }
}

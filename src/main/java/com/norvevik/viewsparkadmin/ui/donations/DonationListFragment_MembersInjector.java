/*
 * A Dagger members injector for DonationListFragment. It is built with one provider for the
 * database and one for a Single that yields the AdminApi. Each injectMembers call delegates to
 * injectFragment, which takes one value from each provider and writes it into the fragment's
 * package-visible fields. The fragment must be injected before any code that reads database or
 * adminApi runs.
 */
package com.norvevik.viewsparkadmin.ui.donations;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class DonationListFragment_MembersInjector implements MembersInjector<DonationListFragment> {
    private final Provider<ViewsparkDatabase> databaseProvider;
    private final Provider<Single<AdminApi>> apiProvider;

    public DonationListFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider, Provider<Single<AdminApi>> apiProvider) {
        // These null checks take effect only when the JVM runs with assertions enabled.
        assert (databaseProvider != null);
        this.databaseProvider = databaseProvider;
        assert (apiProvider != null);
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<DonationListFragment> create(Provider<ViewsparkDatabase> databaseProvider, Provider<Single<AdminApi>> apiProvider) {
        return new DonationListFragment_MembersInjector(databaseProvider, apiProvider);
    }

    public void injectMembers(DonationListFragment fragment) {
        injectFragment(fragment);
    }

    public void injectFragment(DonationListFragment fragment) {
        // A null fragment is rejected explicitly, before either provider is asked for a value.
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers again, so whether two fragments share a database or API
        // instance depends on how those providers are scoped.
        fragment.database = databaseProvider.get();
        fragment.adminApi = apiProvider.get();
    }
}

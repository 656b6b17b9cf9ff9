/*
 * Dagger members injector that fills the fragment's database and adminApi fields from the two
 * providers given at construction. Each injectMembers call asks both providers again, so the
 * fragment gets whatever each one supplies at that moment.
 */
package com.norvevik.viewsparkadmin.ui.post.pending;

import com.norvevik.viewspark.database.ViewsparkDatabase;
import com.norvevik.viewsparkadmin.api.AdminApi;

import dagger.MembersInjector;

import javax.inject.Provider;

import rx.Single;

public final class PendingPostListFragment_MembersInjector implements MembersInjector<PendingPostListFragment> {
    private final Provider<ViewsparkDatabase> databaseProvider;
    private final Provider<Single<AdminApi>> apiProvider;

    public PendingPostListFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider,
                                                   Provider<Single<AdminApi>> apiProvider) {

        // These asserts run only when assertions are enabled in the JVM; otherwise a null provider
        // is stored and fails later in injectMembers.
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static MembersInjector<PendingPostListFragment> create(Provider<ViewsparkDatabase> databaseProvider,
                                                                  Provider<Single<AdminApi>> apiProvider) {

        return new PendingPostListFragment_MembersInjector(databaseProvider, apiProvider);
    }

    @Override
    public void injectMembers(PendingPostListFragment instance) {

        // A null target is rejected before either provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.database = this.databaseProvider.get();
            instance.adminApi = this.apiProvider.get();
        }
    }
}

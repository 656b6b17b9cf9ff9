/*
 * Sets a CharityInfoFragment's database field from a Dagger Provider; the fragment reaches it
 * through getComponent().injectCharityInfoFragment. injectMembers asks the provider anew on each
 * call, so whether instances are shared depends on the provider's scope.
 */
package com.norvevik.viewsparkadmin.ui.charity;

import com.norvevik.viewspark.database.ViewsparkDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CharityInfoFragment_MembersInjector implements MembersInjector<CharityInfoFragment> {
    private final Provider<ViewsparkDatabase> databaseProvider;

    public CharityInfoFragment_MembersInjector(Provider<ViewsparkDatabase> databaseProvider) {
        // A Java assert only runs when assertions are enabled, so a null provider may otherwise
        // pass here and fail later at get().
        assert databaseProvider != null;
        this.databaseProvider = databaseProvider;
    }

    public static MembersInjector<CharityInfoFragment> create(Provider<ViewsparkDatabase> databaseProvider) {
        return new CharityInfoFragment_MembersInjector(databaseProvider);
    }

    @Override
    public void injectMembers(CharityInfoFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.database = databaseProvider.get();
    }
}

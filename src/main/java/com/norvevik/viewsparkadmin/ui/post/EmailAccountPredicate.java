/*
 * A java.util.function.Predicate, unlike the Guava predicates in this package, that tests each
 * EmailAccount by calling the fragment's static all with the captured fragment and the account.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.EmailAccount;

import java.util.function.Predicate;

final class EmailAccountPredicate implements Predicate<EmailAccount> {
    private final PostDetailFragment fragment;

    private EmailAccountPredicate(PostDetailFragment fragment) {
        this.fragment = fragment;
    }

    public static Predicate<EmailAccount> create(PostDetailFragment fragment) {
        return new EmailAccountPredicate(fragment);
    }

    @Override
    public boolean test(EmailAccount emailAccount) {
        return PostDetailFragment.all(fragment, emailAccount);
    }
}

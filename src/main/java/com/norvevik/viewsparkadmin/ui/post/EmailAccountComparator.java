/*
 * Single shared Comparator whose ordering of two EmailAccount values is whatever the fragment's
 * static name method returns for the pair, in the order given.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.EmailAccount;

import java.util.Comparator;

final class EmailAccountComparator implements Comparator<EmailAccount> {
    private static final EmailAccountComparator INSTANCE = new EmailAccountComparator();

    private EmailAccountComparator() {

    }

    public static Comparator<EmailAccount> getInstance() {
        return INSTANCE;
    }

    @Override
    public int compare(EmailAccount account, EmailAccount t1) {
        return PostDetailFragment.name(account, t1);
    }
}

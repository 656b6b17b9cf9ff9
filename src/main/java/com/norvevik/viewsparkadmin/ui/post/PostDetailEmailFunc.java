/*
 * Func1 that holds the email arguments captured at creation and, once the recipient list arrives,
 * calls PostDetailFragment.sendEmail with them and that list, returning its result.
 */
package com.norvevik.viewsparkadmin.ui.post;

import com.norvevik.viewspark.database.models.EmailAccount;

import java.util.ArrayList;

import rx.functions.Func1;

/**
 * Lombok's create takes the eight fields in declaration order, so call sites must follow the field
 * order below; swapping the adjacent String arguments would still compile.
 */
@lombok.AllArgsConstructor(staticName = "create")
final class PostDetailEmailFunc implements Func1 {
    private final PostDetailFragment fragment;
    private final Boolean flag;
    private final boolean option;
    private final String firstText;
    private final String secondText;
    private final String thirdText;
    private final EmailAccount account;
    private final String lastText;

    @Override
    public Object call(Object _recipients) {
        return PostDetailFragment.sendEmail(fragment, flag, option, firstText, secondText, thirdText, account, lastText, (ArrayList) _recipients);
    }
}

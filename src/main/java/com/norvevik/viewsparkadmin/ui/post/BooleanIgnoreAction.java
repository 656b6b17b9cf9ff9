/*
 * A shared, stateless Action1 that routes each Boolean to the fragment's static ignored method;
 * needing no fragment, one instance serves every caller.
 */
package com.norvevik.viewsparkadmin.ui.post;

import rx.functions.Action1;

final class BooleanIgnoreAction implements Action1<Boolean> {
    private static final BooleanIgnoreAction INSTANCE = new BooleanIgnoreAction();

    private BooleanIgnoreAction() {

    }

    public static Action1<Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public void call(Boolean aBoolean) {
        PostDetailFragment.ignored(aBoolean);
    }
}

/*
 * Hides the request fragment's loading overlay when run. RequestContentFragment attaches it with
 * doAfterTerminate to the admin-user load, so it fires after success or error.
 */
package com.norvevik.viewsparkadmin.ui.content;

import rx.functions.Action0;

final class HideLoadingAction implements Action0 {
    private final RequestContentFragment fragment;

    private HideLoadingAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(RequestContentFragment fragment) {
        return new HideLoadingAction(fragment);
    }

    @Override
    public void call() {
        fragment.setLoadingVisible(false);
    }
}

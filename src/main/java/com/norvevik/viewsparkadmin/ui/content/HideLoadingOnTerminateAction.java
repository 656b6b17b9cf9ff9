/*
 * Hides the loading overlay once the createRequest stream ends. saveRequest shows the overlay and
 * attaches this action through doAfterTerminate, so it runs after success and failure alike.
 */
package com.norvevik.viewsparkadmin.ui.content;

import rx.functions.Action0;

final class HideLoadingOnTerminateAction implements Action0 {
    private final RequestContentFragment fragment;

    private HideLoadingOnTerminateAction(RequestContentFragment fragment) {
        this.fragment = fragment;
    }

    public static Action0 create(RequestContentFragment fragment) {
        return new HideLoadingOnTerminateAction(fragment);
    }

    @Override
    public void call() {
        fragment.setLoadingVisible(false);
    }
}

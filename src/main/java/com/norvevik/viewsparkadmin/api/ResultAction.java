/*
 * An RxJava Action1 adapter that passes each emitted value to ApiClient.executed, along with the
 * OkHttpClient and SessionStore captured when it was created. Instances come only from create,
 * because the constructor is private.
 */
package com.norvevik.viewsparkadmin.api;

import com.google.common.base.Optional;
import com.norvevik.viewsparkadmin.session.SessionStore;

import okhttp3.OkHttpClient;

import rx.functions.Action1;

final class ResultAction implements Action1 {

    private final ApiClient service;
    private final OkHttpClient client;
    private final SessionStore session;

    private ResultAction(ApiClient service, OkHttpClient client, SessionStore session) {

        this.service = service;
        this.client = client;
        this.session = session;
    }

    /**
     * Returns the raw Action1 type, so it can be handed to subscribe or doOnNext on any
     * Observable; the element type is checked only at the cast in call.
     */
    public static Action1 create(ApiClient service, OkHttpClient client,
                                 SessionStore session) {
        return new ResultAction(service, client, session);
    }

    @Override
    public void call(Object o) {
        // The argument is cast to Optional; any other type throws ClassCastException.
        service.executed(client, session, (Optional) o);

    }
}

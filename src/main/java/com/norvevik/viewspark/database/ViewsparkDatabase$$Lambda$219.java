package com.norvevik.viewspark.database;

import com.google.common.base.Optional;
import com.norvevik.viewspark.database.models.InboxItemEvent;

import rx.functions.Func1;

/**
 * Binds one InboxItemEvent; every call pairs that same event with the incoming value, which must
 * be an Optional or null.
 */
final class ViewsparkDatabase$$Lambda$219 implements Func1 {
    private final InboxItemEvent arg$1;

    private ViewsparkDatabase$$Lambda$219(InboxItemEvent inboxItemEvent) {
        this.arg$1 = inboxItemEvent;
    }

    public static Func1 lambdaFactory$(InboxItemEvent inboxItemEvent) {
        return new ViewsparkDatabase$$Lambda$219(inboxItemEvent);
    }

    @Override
    public Object call(Object obj) {
        return ViewsparkDatabase.inboxPostEventFrom(this.arg$1, (Optional) obj);
    }
}

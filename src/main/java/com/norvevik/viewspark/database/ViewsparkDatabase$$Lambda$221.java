/*
 * Pairs a bound InboxItemEvent with each Post input and returns what
 * ViewsparkDatabase.buildInboxPostEvent makes of them. Each lambdaFactory$ call creates a separate
 * instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Post;

final class ViewsparkDatabase$$Lambda$221 implements Function {
    private final InboxItemEvent arg$1;

    private ViewsparkDatabase$$Lambda$221(InboxItemEvent inboxItemEvent) {
        this.arg$1 = inboxItemEvent;
    }

    public static Function lambdaFactory$(InboxItemEvent inboxItemEvent) {
        return new ViewsparkDatabase$$Lambda$221(inboxItemEvent);
    }

    @Override
    public Object apply(Object obj) {
        // The event goes first and the Post second, and a null Post passes the cast unchanged.
        return ViewsparkDatabase.buildInboxPostEvent(this.arg$1, (Post) obj);
    }
}

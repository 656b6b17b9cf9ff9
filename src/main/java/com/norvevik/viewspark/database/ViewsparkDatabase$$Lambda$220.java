/*
 * Binds one InboxItemEvent and, for each Post input, returns
 * ViewsparkDatabase.inboxPostWithTimestamp(event, post). The bound event stays the same for all
 * calls on an instance, and each lambdaFactory$ call makes a new instance.
 */
package com.norvevik.viewspark.database;

import com.google.common.base.Function;
import com.norvevik.viewspark.database.models.InboxItemEvent;
import com.norvevik.viewspark.database.models.Post;

final class ViewsparkDatabase$$Lambda$220 implements Function {
    private final InboxItemEvent arg$1;

    private ViewsparkDatabase$$Lambda$220(InboxItemEvent inboxItemEvent) {
        this.arg$1 = inboxItemEvent;
    }

    public static Function lambdaFactory$(InboxItemEvent inboxItemEvent) {
        return new ViewsparkDatabase$$Lambda$220(inboxItemEvent);
    }

    @Override
    public Object apply(Object obj) {
        // An input that is not a Post throws ClassCastException.
        return ViewsparkDatabase.inboxPostWithTimestamp(this.arg$1, (Post) obj);
    }
}

/*
 * Passes each RxFirebaseChildEvent to postEventFromChildEvent as an RxJava Func1 that carries a
 * fixed ViewsparkDatabase and PostRepository. Both references are set once by the factory and
 * passed unchanged on every call, so one instance serves a whole stream of child events.
 */
package com.norvevik.viewspark.database;

import com.kelvinapps.rxfirebase.RxFirebaseChildEvent;
import com.norvevik.viewspark.database.models.PostRepository;

import rx.functions.Func1;

final class ViewsparkDatabase$$Lambda$43 implements Func1 {
    private final ViewsparkDatabase arg$1;
    private final PostRepository arg$2;

    private ViewsparkDatabase$$Lambda$43(ViewsparkDatabase viewsparkDatabase, PostRepository postRepository) {
        this.arg$1 = viewsparkDatabase;
        this.arg$2 = postRepository;
    }

    /**
     * Creates a fresh instance on each call rather than sharing one, because every instance holds
     * its own captured pair.
     */
    public static Func1 lambdaFactory$(ViewsparkDatabase viewsparkDatabase, PostRepository postRepository) {
        return new ViewsparkDatabase$$Lambda$43(viewsparkDatabase, postRepository);
    }

    @Override
    public Object call(Object obj) {
        // Input that is not an RxFirebaseChildEvent throws ClassCastException.
        return ViewsparkDatabase.postEventFromChildEvent(this.arg$1, this.arg$2, (RxFirebaseChildEvent) obj);
    }
}

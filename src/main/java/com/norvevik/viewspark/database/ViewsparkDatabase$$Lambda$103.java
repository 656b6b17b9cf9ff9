package com.norvevik.viewspark.database;

import com.google.android.gms.tasks.Task;

import rx.Single;
import rx.SingleSubscriber;

/**
 * On each subscription, passes the captured Task and that subscriber to subscribeToTask. Every
 * subscriber sees the same Task.
 */
final class ViewsparkDatabase$$Lambda$103 implements Single.OnSubscribe {
    private final Task arg$1;

    private ViewsparkDatabase$$Lambda$103(Task task) {
        this.arg$1 = task;
    }

    public static Single.OnSubscribe lambdaFactory$(Task task) {
        return new ViewsparkDatabase$$Lambda$103(task);
    }

    @Override
    public void call(Object obj) {
        ViewsparkDatabase.subscribeToTask(this.arg$1, (SingleSubscriber) obj);
    }
}

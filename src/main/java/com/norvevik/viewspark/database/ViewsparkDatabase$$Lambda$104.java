package com.norvevik.viewspark.database;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import rx.SingleSubscriber;

/**
 * OnCompleteListener bound to one SingleSubscriber. When the Task completes, whether it succeeded
 * or failed, both are handed to completeSubscriberFromTask.
 */
final class ViewsparkDatabase$$Lambda$104 implements OnCompleteListener {
    private final SingleSubscriber arg$1;

    private ViewsparkDatabase$$Lambda$104(SingleSubscriber singleSubscriber) {
        this.arg$1 = singleSubscriber;
    }

    public static OnCompleteListener lambdaFactory$(SingleSubscriber singleSubscriber) {
        return new ViewsparkDatabase$$Lambda$104(singleSubscriber);
    }

    @Override
    public void onComplete(Task task) {
        ViewsparkDatabase.completeSubscriberFromTask(this.arg$1, task);
    }
}

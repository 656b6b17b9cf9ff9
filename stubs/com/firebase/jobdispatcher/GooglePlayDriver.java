// Stand-in for Firebase JobDispatcher's GooglePlayDriver (com.firebase:firebase-jobdispatcher), which no
// registry here serves. A small working replacement that schedules in the process: from the main looper it
// starts the job's JobService with the job in the intent, as Android runs a started service.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class GooglePlayDriver implements Driver {

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public int schedule(Job job) {
        dispatch(context, job, 0);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }

    /** Starts the job's service after delaySeconds. */
    static void dispatch(Context context, Job job, long delaySeconds) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> context.startService(job.toIntent(context)), delaySeconds * 1000L);
    }
}

// Stand-in for Firebase JobDispatcher's JobService (com.firebase:firebase-jobdispatcher), which no registry
// here serves. A small working replacement: a started service that runs each job it is started with
// (onStartJob); on jobFinished with needsReschedule it hands the job on again after the default
// exponential backoff (30 s, doubling with each failure, at most an hour), and it stops once no job runs.
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class JobService extends Service {

    public static final String ACTION_EXECUTE = "com.firebase.jobdispatcher.ACTION_EXECUTE";

    private final List<JobParameters> running = new ArrayList<>();
    private int lastStartId;

    /** Runs the job; true means it goes on in the background until jobFinished is called. */
    public abstract boolean onStartJob(JobParameters job);

    /** Called when the system stops a running job; true asks for a retry. This stand-in never stops one. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        Job job = intent == null ? null : Job.fromIntent(intent);
        if (job != null) {
            running.add(job);
            if (!onStartJob(job)) finish(job, false);
        } else if (running.isEmpty()) {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Tells that a job whose onStartJob returned true is done; may be called from any thread. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        new Handler(Looper.getMainLooper()).post(() -> finish(job, needsReschedule));
    }

    private void finish(JobParameters job, boolean needsReschedule) {
        if (!running.remove(job)) return;
        if (needsReschedule) {
            int failures = ((Job) job).failures;
            GooglePlayDriver.dispatch(getApplicationContext(), ((Job) job).failedAgain(), Math.min(30L << Math.min(failures, 7), 3600));
        }
        if (running.isEmpty()) stopSelf(lastStartId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

// Stand-in for Firebase JobDispatcher's Driver (com.firebase:firebase-jobdispatcher), which no registry
// here serves: the scheduler a FirebaseJobDispatcher hands its jobs to.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS once the job is scheduled. */
    int schedule(Job job);
}

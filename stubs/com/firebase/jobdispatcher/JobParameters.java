// Stand-in for Firebase JobDispatcher's JobParameters (com.firebase:firebase-jobdispatcher), which no
// registry here serves. A small working replacement: what a JobService is told about the job it runs.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    String getService();

    String getTag();

    Bundle getExtras();
}

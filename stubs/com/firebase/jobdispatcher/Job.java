// Stand-in for Firebase JobDispatcher's Job and Job.Builder (com.firebase:firebase-jobdispatcher), which no
// registry here serves. A small working replacement: a job (service, tag, extras) for a JobService,
// carried to that service in the extras of the intent that starts it.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class Job implements JobParameters {

    private static final String JOB = "com.firebase.jobdispatcher.job";

    private final String service;
    private final String tag;
    private final Bundle extras;
    /** How many times this job has failed and been handed on again. */
    final int failures;

    private Job(String service, String tag, Bundle extras, int failures) {
        this.service = service;
        this.tag = tag;
        this.extras = extras;
        this.failures = failures;
    }

    @Override
    public String getService() {
        return service;
    }

    @Override
    public String getTag() {
        return tag;
    }

    @Override
    public Bundle getExtras() {
        return extras;
    }

    /** The same job, after one more failure. */
    Job failedAgain() {
        return new Job(service, tag, extras, failures + 1);
    }

    /** The intent that starts the job's service with this job. */
    Intent toIntent(Context context) {
        Bundle job = new Bundle();
        job.putString("tag", tag);
        job.putBundle("extras", extras);
        job.putInt("failures", failures);
        return new Intent(JobService.ACTION_EXECUTE).setClassName(context, service).putExtra(JOB, job);
    }

    /** The job an intent from toIntent carries, or null for another intent. */
    static Job fromIntent(Intent intent) {
        Bundle job = intent.getBundleExtra(JOB);
        if (job == null || intent.getComponent() == null) return null;
        return new Job(intent.getComponent().getClassName(), job.getString("tag"), job.getBundle("extras"), job.getInt("failures"));
    }

    public static final class Builder {
        private String service;
        private String tag;
        private Bundle extras;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> serviceClass) {
            service = serviceClass.getName();
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Job build() {
            if (service == null || tag == null) throw new IllegalStateException("A job needs a service and a tag");
            return new Job(service, tag, extras, 0);
        }
    }
}

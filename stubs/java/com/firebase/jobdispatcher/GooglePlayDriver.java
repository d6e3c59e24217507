// Small working replacement for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry
// serves: only what this app uses. A scheduled job runs at once, by starting its JobService.
package com.firebase.jobdispatcher;

import android.content.Context;
import android.content.Intent;

/** Hands a job to its JobService through an ACTION_EXECUTE intent. */
public class GooglePlayDriver implements Driver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    @Override
    public int schedule(Job job) {
        Intent intent = new Intent(JobService.ACTION_EXECUTE)
                .setClass(context, job.getService())
                .putExtra(JobParameters.EXTRA_TAG, job.getTag());
        return context.startService(intent) != null
                ? FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS
                : FirebaseJobDispatcher.SCHEDULE_RESULT_NO_DRIVER_AVAILABLE;
    }
}

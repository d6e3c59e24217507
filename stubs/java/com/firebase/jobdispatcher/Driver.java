// Small working replacement for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry
// serves: only what this app uses. A scheduled job runs at once, by starting its JobService.
package com.firebase.jobdispatcher;

public interface Driver {
    /** Returns FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS when the job was handed on. */
    int schedule(Job job);
}

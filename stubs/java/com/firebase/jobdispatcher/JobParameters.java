// Small working replacement for firebase-jobdispatcher (com.firebase.jobdispatcher), which no registry
// serves: only what this app uses. A scheduled job runs at once, by starting its JobService.
package com.firebase.jobdispatcher;

public class JobParameters {
    static final String EXTRA_TAG = "com.firebase.jobdispatcher.TAG";

    private final String tag;

    JobParameters(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}

/*
 * Target of the job FirebaseMSGService schedules. onStartJob returning false marks it finished at
 * once; onStopJob returning false requests no retry.
 */
package com.velsario.cricketlive.cricketschedulr.cricketstatistics.FCMNotification;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class JobServices extends JobService {

    private static final String TAG = "JobServices";

    @Override
    public boolean onStartJob(JobParameters job) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }

}

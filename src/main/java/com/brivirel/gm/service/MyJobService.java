/*
 * Handles scheduled jobs by logging when one starts; returning false from onStartJob reports that
 * no work continues after it returns.
 */
package com.brivirel.gm.service;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import timber.log.Timber;

public class MyJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.tag("MyJobService")
                .d("Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        return false;
    }
}

// Stand-in for Firebase JobDispatcher's JobService (com.firebase.jobdispatcher): a framework JobScheduler service
// (declare it with android.permission.BIND_JOB_SERVICE) that hands each job to onStartJob / onStopJob.
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {

    /** Return true while the job still runs on another thread. */
    public abstract boolean onStartJob(JobParameters job);

    /** Return true to have the job retried. */
    public abstract boolean onStopJob(JobParameters job);

    @Override
    public final boolean onStartJob(android.app.job.JobParameters params) {
        // Passes none of params on; the library's JobParameters carry the job's tag and extras.
        return onStartJob(new JobParameters() {
        });
    }

    @Override
    public final boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters() {
        });
    }
}

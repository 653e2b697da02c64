/*
 * Robolectric test of recording retention that starts the app, saves clips dated on either side of
 * the cutoff and runs the daily clean-up synchronously. It does this by calling doWork on a worker
 * built the way WorkManager would build it. The work is found as the unique work named after
 * RemoveSnoreFilesWorker's class, and its worker class comes from the stored work spec. The first
 * run uses the default retention; then the retention is set to FOREVER and a new worker is built
 * and run again.
 */
package com.brivirel.gm.settings.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.Worker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CompletableFuture;

import app.playlist.TimerSettings;
import app.settings.fragment.SettingsTab;
import app.start.ProgramStart;

/** The daily clean-up App schedules deletes the clips older than the nights kept. */
@RunWith(RobolectricTestRunner.class)
public class RemoveSnoreFilesWorkerTest {

    /**
     * One day in milliseconds, used to date the clips 10, 40 and 400 days back.
     */
    private static final long DAY = 86_400_000L;

    @Test
    public void dailyCleanUpKeepsClipsYoungerThanTheCutoffAndAllWhenKeptForever() throws Exception {
        ProgramStart.start();
        long now = System.currentTimeMillis();
        File old = SettingsTab.saveClip(now - 40 * DAY, 100);
        File young = SettingsTab.saveClip(now - 10 * DAY, 100);

        // With the default retention, the 40-day clip goes and the 10-day clip stays, so the
        // cutoff lies between them.
        assertEquals(ListenableWorker.Result.success(), dailyWorker().doWork());
        assertFalse(old.exists());
        assertTrue(young.exists());

        SettingsTab.settings().setKeepSleepRecordings(TimerSettings.SleepRecordingsRetention.FOREVER);
        File ancient = SettingsTab.saveClip(now - 400 * DAY, 100);
        // A new worker is built for the second run, so it reads the retention as changed.
        dailyWorker().doWork();
        assertTrue(ancient.exists());
        assertTrue(young.exists());
    }

    /** The worker App enqueued, built by the worker factory App configured WorkManager with. */
    private static Worker dailyWorker() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(context);
        // Takes the first work info of the unique work; if nothing was enqueued, get(0) throws
        // IndexOutOfBoundsException.
        WorkInfo work = workManager.getWorkInfosForUniqueWork(RemoveSnoreFilesWorker.class.getName()).get().get(0);
        // The class name is read from the stored spec on a common-pool thread, and the test waits
        // for it.
        String workerClass = CompletableFuture.supplyAsync(() -> workManager.getWorkDatabase().workSpecDao()
                .getWorkSpec(work.getId().toString()).workerClassName).get();
        WorkerFactory factory = workManager.getConfiguration().getWorkerFactory();
        // The parameters give empty input, run attempt 1 and an executor that runs on the calling
        // thread, so doWork runs inside the test.
        WorkerParameters parameters = new WorkerParameters(work.getId(), Data.EMPTY, work.getTags(),
                new WorkerParameters.RuntimeExtras(), 1, Runnable::run, workManager.getWorkTaskExecutor(), factory, null, null);
        // With the default fallback, the worker is still made by reflection from its class name if
        // the configured factory returns null.
        return (Worker) factory.createWorkerWithDefaultFallback(context, workerClass, parameters);
    }
}

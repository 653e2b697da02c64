/*
 * Background worker that deletes sleep recordings older than the retention period chosen in the
 * settings. doWork reads the current time and the retention setting and computes a cutoff. It then
 * runs the deleteOldSnores chain of DeleteOldSnoresUseCase to completion on the worker thread. The
 * nested Factory holds providers and builds one worker for each WorkerParameters, pulling fresh
 * dependencies every time.
 */
package com.brivirel.gm.settings.domain;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.brivirel.gm.alarm.impl.TimeProvider;

import app.alarm.data.SnoreDataSource;
import app.playlist.TimerSettings;
import app.work.WorkerFactory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class RemoveSnoreFilesWorker extends Worker {

    private final SnoreDataSource snoreDao;
    private final TimerSettings settings;
    private final TimeProvider timeProvider;

    public RemoveSnoreFilesWorker(Context context, WorkerParameters workerParams, SnoreDataSource snoreDao, TimerSettings settings, TimeProvider timeProvider) {
        super(context, workerParams);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(workerParams, "workerParams");
        Intrinsics.checkParameterIsNotNull(snoreDao, "snoreDao");
        Intrinsics.checkParameterIsNotNull(settings, "settings");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");

        this.snoreDao = snoreDao;
        this.settings = settings;
        this.timeProvider = timeProvider;
    }

    @Override
    public ListenableWorker.Result doWork() {
        Timber.i("RemoveSnoreFilesWorker: doWork", new Object[0]);

        long now = timeProvider.currentTimeMillis();
        TimerSettings.SleepRecordingsRetention keepSleepRecordings = settings.getKeepSleepRecordings();
        Intrinsics.checkExpressionValueIsNotNull(keepSleepRecordings, "settings.keepSleepRecordings");
        // "Forever" keeps every recording.
        if (keepSleepRecordings == TimerSettings.SleepRecordingsRetention.FOREVER) {
            // Nothing is deleted, and the work still reports success.
            return ListenableWorker.Result.success();
        }
        // 86400000 ms per day
        long alarmTimestamp = now - keepSleepRecordings.getValue() * 86400000L;

        // The cutoff is now minus the retention value in days. With a value of 7 it is now minus
        // 604,800,000 ms, and the chain removes recordings measured against that instant.
        DeleteOldSnoresUseCase.Companion companion = DeleteOldSnoresUseCase.COMPANION;
        Context applicationContext = getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "applicationContext");
        // blockingSubscribe holds the worker thread until the file and row deletions have run, so
        // success is returned only after them.
        companion.deleteOldSnores(applicationContext, snoreDao, alarmTimestamp).blockingSubscribe();

        ListenableWorker.Result result = ListenableWorker.Result.success();
        Intrinsics.checkExpressionValueIsNotNull(result, "Result.success()");
        return result;
    }

    /**
     * Holds providers rather than instances, so each createWorker call gets the dependencies
     * current at that call.
     */
    public static final class Factory implements WorkerFactory<RemoveSnoreFilesWorker> {

        private final Provider<Context> context;
        private final Provider<SnoreDataSource> snoreDao;
        private final Provider<TimerSettings> settings;
        private final Provider<TimeProvider> timeProvider;

        public Factory(Provider<Context> context, Provider<SnoreDataSource> snoreDao, Provider<TimerSettings> settings, Provider<TimeProvider> timeProvider) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(snoreDao, "snoreDao");
            Intrinsics.checkParameterIsNotNull(settings, "settings");
            Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");

            this.context = context;
            this.snoreDao = snoreDao;
            this.settings = settings;
            this.timeProvider = timeProvider;
        }

        @Override
        public RemoveSnoreFilesWorker createWorker(WorkerParameters params) {
            Intrinsics.checkParameterIsNotNull(params, "params");
            Context context = this.context.get();
            Intrinsics.checkExpressionValueIsNotNull(context, "context.get()");
            SnoreDataSource snoreDao = this.snoreDao.get();
            Intrinsics.checkExpressionValueIsNotNull(snoreDao, "snoreDao.get()");
            TimerSettings settings = this.settings.get();
            Intrinsics.checkExpressionValueIsNotNull(settings, "settings.get()");
            TimeProvider timeProvider = this.timeProvider.get();
            Intrinsics.checkExpressionValueIsNotNull(timeProvider, "timeProvider.get()");
            return new RemoveSnoreFilesWorker(context, params, snoreDao, settings, timeProvider);
        }
    }
}

/*
 * Creates the RxJava schedulers and executors the factories hand out: the shared io and
 * main-thread schedulers, a scheduler over any given executor, and fresh single-thread executors.
 */
package app.di.factory;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerModule {

    static Scheduler provideIoScheduler() {
        return Schedulers.io();
    }

    static Scheduler provideExecutorScheduler(Executor executor) {
        return Schedulers.from(executor);
    }

    static Scheduler provideMainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    /**
     * Each call builds a new single-thread executor, so this method and provideAlarmScheduler
     * never share a thread with each other or with their own earlier calls.
     */
    static Scheduler provideSingleThreadScheduler() {
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }

    static Executor provideSingleThreadExecutor() {
        return Executors.newSingleThreadExecutor();
    }

    static Scheduler provideAlarmScheduler() {
        return Schedulers.from(Executors.newSingleThreadExecutor());
    }
}

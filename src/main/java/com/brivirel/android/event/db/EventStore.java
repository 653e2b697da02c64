/*
 * Keeps analytics events in a Room database that is opened in the background, and holds events
 * back until that database is ready. init runs ContextCallable once on the I/O scheduler and
 * passes the result or the error to consumers bound to this store. setDatabase takes the DAO and
 * emits true on readySubject; onInitError emits false. Events given to enqueueEvent wait in a
 * unicast subject that is subscribed only after readySubject first emits true, and are then handed
 * to an EventConsumer one at a time on a single-threaded scheduler. insertEvent writes through the
 * DAO directly, so setDatabase must have run first.
 */
package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brivirel.android.event.AppEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.Single;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class EventStore {

    /**
     * Static single-thread executor, so queued events are handled one at a time in the order they
     * were enqueued.
     */
    private static final Scheduler SCHEDULER = io.reactivex.schedulers.Schedulers.from(Executors.newSingleThreadExecutor());

    private AppEventDao eventDao;

    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    /**
     * Starts at false and always holds the latest value, so isReady and late subscribers see the
     * current state without waiting.
     */
    private final io.reactivex.subjects.Subject<Boolean> readySubject = io.reactivex.subjects.BehaviorSubject.createDefault(false);
    /**
     * A UnicastSubject buffers everything emitted before its one subscriber arrives, so events
     * enqueued before the database opens are kept rather than dropped.
     */
    private final io.reactivex.subjects.Subject<AppEvent> pendingEvents = io.reactivex.subjects.UnicastSubject.create();

    /**
     * This subscription is the unicast subject's only subscriber, and it exists for the store's
     * lifetime.
     */
    private EventStore() {
        // deliver queued events once the database is ready
        awaitReady(pendingEvents)
                .observeOn(SCHEDULER)
                .doOnNext(new EventConsumer(this))
                .subscribe();
    }

    private <T> Observable<T> awaitReady(Observable<T> source) {
        // Only a true value passes, and take(1) stops after the first one, so a later false or
        // true never subscribes to the source a second time.
        return readySubject.filter(BooleanPredicate.INSTANCE)
                .take(1L)
                .flatMap(new BooleanResultMapper(source));
    }

    // switches to the given source once the ready flag has been emitted
    static ObservableSource sourceWhenReady(Observable source, Boolean ready) {
        return source;
    }

    static boolean isReadyValue(Boolean ready) {
        return ready;
    }

    static AnalyticsDatabase createDatabase(Context context) {
        return (AnalyticsDatabase) androidx.room.Room.databaseBuilder(context, AnalyticsDatabase.class, "analytics_sdk.db").build();
    }

    public static EventStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void init(Context context) {
        // Only the first caller proceeds, and initStarted is never reset, so calling init again
        // after a failed init does nothing.
        if (initStarted.getAndSet(true)) {
            return;
        }

        Single.fromCallable(new ContextCallable(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new AnalyticsDatabaseConsumer(this), new ErrorConsumer(this));
    }

    public void setDatabase(AnalyticsDatabase database) {
        eventDao = database.appEventDao();
        readySubject.onNext(true);
    }

    public void insertEvent(AppEvent event) {
        // Runs on the caller's thread and uses eventDao with no readiness check; it is null until
        // setDatabase has run.
        eventDao.trackEvent(event);
    }

    public void onInitError(Throwable t) {
        timber.log.Timber.e(t, "StateManager init fail");
        readySubject.onNext(false);
    }

    public boolean isReady() {
        // Returns right away because the subject was created with a default value.
        return readySubject.blockingFirst();
    }

    public Observable<Boolean> readySignal() {
        return readySubject;
    }

    public void enqueueEvent(AppEvent event) {
        pendingEvents.onNext(event);
    }

    private static class SingletonHolder {
        /**
         * Created on the first getInstance call, under the JVM's class-initialisation lock.
         */
        private static final EventStore INSTANCE = new EventStore();
    }
}

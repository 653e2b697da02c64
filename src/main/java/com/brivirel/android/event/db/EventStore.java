package com.brivirel.android.event.db;

import android.annotation.SuppressLint;
import android.content.Context;

import com.brivirel.android.event.AppEvent;

import g.c.m_2;
import g.c.p;
import g.c.r;
import g.c.s;

import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide event store, reached only through getInstance.
 */
public class EventStore {

    /**
     * Backed by a single-thread executor that the whole class shares.
     */
    private static final r SCHEDULER = g.c.f0.b_2.a(Executors.newSingleThreadExecutor());

    private AppEventDao eventDao;

    /**
     * Never reset, so only the first init call opens the database, even if that attempt fails.
     */
    private final AtomicBoolean initStarted = new AtomicBoolean(false);
    private final g.c.g0.d_2<Boolean> readySubject = g.c.g0.b_2.f(false);
    private final g.c.g0.d_2<AppEvent> pendingEvents = g.c.g0.c_2.k();

    private EventStore() {
        // deliver queued events once the database is ready
        awaitReady(pendingEvents)
                .a(SCHEDULER)
                .b(new EventConsumer(this))
                .f();
    }

    private <T> m_2<T> awaitReady(m_2<T> source) {
        return readySubject.a(BooleanPredicate.instance)
                .b(1L)
                .a(new BooleanResultMapper(source));
    }

    // switches to the given source once the ready flag has been emitted
    static p sourceWhenReady(m_2 source, Boolean ready) {
        return source;
    }

    static boolean isReadyValue(Boolean ready) {
        return ready;
    }

    static AnalyticsDatabase createDatabase(Context context) {
        return (AnalyticsDatabase) b.r.e_2.a(context, AnalyticsDatabase.class, "analytics_sdk.db").b();
    }

    public static EventStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void init(Context context) {
        if (initStarted.getAndSet(true)) {
            return;
        }

        s.b(new ContextCallable(context))
                .b(g.c.f0.b_2.b())
                .a(new AnalyticsDatabaseConsumer(this), new ErrorConsumer(this));
    }

    public void setDatabase(AnalyticsDatabase database) {
        // The DAO is assigned before true is published, so anything reacting to the flag already
        // finds it set.
        eventDao = database.appEventDao();
        readySubject.a(true);
    }

    /**
     * Requires setDatabase to have run first; eventDao is null until then.
     */
    public void insertEvent(AppEvent event) {
        eventDao.trackEvent(event);
    }

    public void onInitError(Throwable t) {
        n.a.a_2.a(t, "StateManager init fail");
        readySubject.a(false);
    }

    public boolean isReady() {
        return readySubject.b();
    }

    public m_2<Boolean> readySignal() {
        return readySubject;
    }

    public void enqueueEvent(AppEvent event) {
        pendingEvents.a(event);
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * makes that thread-safe.
     */
    private static class SingletonHolder {
        private static final EventStore INSTANCE = new EventStore();
    }
}

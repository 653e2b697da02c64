/*
 * Dagger factory for RemoveSnoreFilesWorker.Factory. It passes its four providers straight to that
 * factory instead of resolving them, so dependency values are fetched only when a worker is
 * created.
 */
package com.brivirel.gm.settings.domain;

import android.content.Context;

import app.alarm.data.SnoreDataSource;
import app.playlist.TimerSettings;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoveSnoreFilesWorkerFactory implements Factory<RemoveSnoreFilesWorker.Factory> {

    private final Provider<Context> contextProvider;

    private final Provider<TimerSettings> settingsProvider;

    private final Provider<SnoreDataSource> snoreDaoProvider;

    private final Provider<TimeProvider> timeProviderProvider;

    /**
     * Arguments come in the order context, data source, settings, time provider, the same order
     * the nested Factory's constructor takes; the fields are declared in a different order.
     */
    public RemoveSnoreFilesWorkerFactory(Provider<Context> contextProvider, Provider<SnoreDataSource> snoreDaoProvider, Provider<TimerSettings> settingsProvider, Provider<TimeProvider> timeProviderProvider) {
        this.contextProvider = contextProvider;
        this.snoreDaoProvider = snoreDaoProvider;
        this.settingsProvider = settingsProvider;
        this.timeProviderProvider = timeProviderProvider;
    }

    public static RemoveSnoreFilesWorkerFactory create(Provider<Context> contextProvider, Provider<SnoreDataSource> snoreDaoProvider, Provider<TimerSettings> settingsProvider, Provider<TimeProvider> timeProviderProvider) {
        return new RemoveSnoreFilesWorkerFactory(contextProvider, snoreDaoProvider, settingsProvider, timeProviderProvider);
    }

    @Override // h.a.Provider
    public RemoveSnoreFilesWorker.Factory get() {
        return new RemoveSnoreFilesWorker.Factory(contextProvider, snoreDaoProvider, settingsProvider, timeProviderProvider);
    }
}

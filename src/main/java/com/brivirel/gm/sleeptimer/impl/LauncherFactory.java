/*
 * Dagger factory that builds a new SleepTimerMusicPlayer on every get call, taking a Context and a
 * TimeProvider from the injected providers at that moment rather than at construction.
 */
package com.brivirel.gm.sleeptimer.impl;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LauncherFactory implements Factory<SleepTimerMusicPlayer> {
    private final Provider<Context> contextProvider;
    /**
     * Despite its name, this supplies the TimeProvider passed as the player's second constructor
     * argument.
     */
    private final Provider<TimeProvider> alarmManagerProvider;

    public LauncherFactory(Provider<Context> contextProvider, Provider<TimeProvider> alarmManagerProvider) {
        this.contextProvider = contextProvider;
        this.alarmManagerProvider = alarmManagerProvider;
    }

    public static LauncherFactory create(Provider<Context> contextProvider, Provider<TimeProvider> alarmManagerProvider) {
        return new LauncherFactory(contextProvider, alarmManagerProvider);
    }

    @Override
    public SleepTimerMusicPlayer get() {
        // Each call reads both providers again, so whether instances are shared depends on how
        // those providers were bound.
        return new SleepTimerMusicPlayer(contextProvider.get(), alarmManagerProvider.get());
    }
}

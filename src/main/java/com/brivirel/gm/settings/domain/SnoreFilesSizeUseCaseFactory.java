/*
 * Dagger factory that builds a new SnoreFilesSizeUseCase on each get(), taking the data source and
 * the application from their providers at that moment.
 */
package com.brivirel.gm.settings.domain;

import android.app.Application;

import app.alarm.data.SnoreDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SnoreFilesSizeUseCaseFactory implements Factory<SnoreFilesSizeUseCase>{

    private final Provider<Application> contextProvider;

    private final Provider<SnoreDataSource> snoreDaoProvider;

    public SnoreFilesSizeUseCaseFactory(Provider<SnoreDataSource> snoreDaoProvider, Provider<Application> contextProvider) {
        this.snoreDaoProvider = snoreDaoProvider;
        this.contextProvider = contextProvider;
    }

    public static SnoreFilesSizeUseCaseFactory create(Provider<SnoreDataSource> snoreDaoProvider, Provider<Application> contextProvider) {
        return new SnoreFilesSizeUseCaseFactory(snoreDaoProvider, contextProvider);
    }

    @Override // h.a.Provider
    public SnoreFilesSizeUseCase get() {
        // The providers are read on every call, so each use case gets whatever instances they
        // supply at that time.
        return new SnoreFilesSizeUseCase(this.snoreDaoProvider.get(), this.contextProvider.get());
    }
}

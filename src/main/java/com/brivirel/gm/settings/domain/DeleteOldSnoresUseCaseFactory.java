/*
 * Dagger factory that builds a new DeleteOldSnoresUseCase on each get(), taking the data source
 * and the application from their providers at that moment.
 */
package com.brivirel.gm.settings.domain;

import android.app.Application;

import app.alarm.data.SnoreDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteOldSnoresUseCaseFactory implements Factory<DeleteOldSnoresUseCase> {

    private final Provider<Application> contextProvider;

    private final Provider<SnoreDataSource> snoreDaoProvider;

    /**
     * Parameters come in the order data source, then application, which matches the use case's
     * constructor.
     */
    public DeleteOldSnoresUseCaseFactory(Provider<SnoreDataSource> snoreDaoProvider, Provider<Application> contextProvider) {
        this.snoreDaoProvider = snoreDaoProvider;
        this.contextProvider = contextProvider;
    }

    public static DeleteOldSnoresUseCaseFactory create(Provider<SnoreDataSource> snoreDaoProvider, Provider<Application> contextProvider) {
        return new DeleteOldSnoresUseCaseFactory(snoreDaoProvider, contextProvider);
    }

    @Override // h.a.Provider
    public DeleteOldSnoresUseCase get() {
        return new DeleteOldSnoresUseCase(snoreDaoProvider.get(), contextProvider.get());
    }
}

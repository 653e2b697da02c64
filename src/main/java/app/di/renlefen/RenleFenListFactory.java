/*
 * Supplies the presenter from app.settings.presenter, a different type from the
 * app.renlefen.presenter one built by RenleFenFactory despite the shared simple name. It stores
 * RenleFenListModule and its providers at construction and resolves them only when get is called.
 * Compared with RenleFenFactory, the providers for sleep lookup and for note-to-sleep relations
 * are absent, and the rest keep the same relative order. The fields are final, so the factory
 * itself has no mutable state.
 */
package app.di.renlefen;

import android.content.Context;

import app.settings.presenter.RenleFenPresenter;
import e.f.a.sleep.data.LoadRenleFen;
import e.f.a.sleep.data.SleepNoteCreate;
import e.f.a.sleep.data.SleepNoteRemove;
import e.f.a.sleep.data.SleepNoteUpdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Supplies RenleFenPresenter through RenleFenListModule.provideRenleFenList from seven
 * providers.
 */
public final class RenleFenListFactory implements Factory<RenleFenPresenter> {
    /**
     * Module whose provideRenleFenList builds the presenter. It is reused across every get call.
     */
    private final RenleFenListModule module;
    private final Provider<LoadRenleFen> getRenleFenUseCaseProvider;
    private final Provider<SleepNoteCreate> addSleepNoteUseCaseProvider;
    private final Provider<SleepNoteUpdate> updateRenleFenOrderingProvider;
    private final Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider;
    /**
     * Shares the Provider<Scheduler> type with ioSchedulerProvider, so swapping the two
     * constructor arguments compiles but reverses the scheduler roles.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Assigns each argument to its field without checking for null. A null provider surfaces as
     * NullPointerException on the first get call.
     */
    public RenleFenListFactory(RenleFenListModule module, Provider<LoadRenleFen> getRenleFenUseCaseProvider,
            Provider<SleepNoteCreate> addSleepNoteUseCaseProvider, Provider<SleepNoteUpdate> updateRenleFenOrderingProvider,
            Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.getRenleFenUseCaseProvider = getRenleFenUseCaseProvider;
        this.addSleepNoteUseCaseProvider = addSleepNoteUseCaseProvider;
        this.updateRenleFenOrderingProvider = updateRenleFenOrderingProvider;
        this.removeSleepNoteUseCaseProvider = removeSleepNoteUseCaseProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        this.contextProvider = contextProvider;
    }

    /**
     * Arguments are evaluated left to right. A provider that throws stops the call before
     * provideRenleFenList runs, and no presenter is produced.
     */
    @Override
    public RenleFenPresenter get() {
        return Preconditions.checkNotNull(this.module.provideRenleFenList(this.getRenleFenUseCaseProvider.get(), this.addSleepNoteUseCaseProvider.get(), this.updateRenleFenOrderingProvider.get(), this.removeSleepNoteUseCaseProvider.get(), this.mainSchedulerProvider.get(), this.ioSchedulerProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static form of the constructor with identical argument order. It performs no extra checks.
     */
    public static RenleFenListFactory create(RenleFenListModule renleFenListModule,
            Provider<LoadRenleFen> getRenleFenUseCaseProvider, Provider<SleepNoteCreate> addSleepNoteUseCaseProvider,
            Provider<SleepNoteUpdate> updateRenleFenOrderingProvider, Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider,
            Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Context> contextProvider) {
        // Forwards every argument unchanged. The scheduler pair must stay in main-then-io order to
        // match the constructor.
        return new RenleFenListFactory(renleFenListModule, getRenleFenUseCaseProvider, addSleepNoteUseCaseProvider, updateRenleFenOrderingProvider, removeSleepNoteUseCaseProvider, mainSchedulerProvider, ioSchedulerProvider, contextProvider);
    }
}

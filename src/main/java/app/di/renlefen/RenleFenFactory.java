/*
 * Wraps RenleFenModule in Dagger's Factory contract so a RenleFenPresenterBase can be requested on
 * demand. The constructor or create stores the module and its providers once in final fields. get
 * then pulls one value from each provider and hands them to provideRenleFen by position. The
 * factory holds no mutable state of its own, so concurrent get calls share only the module and the
 * providers. Callers must keep each provider in the slot matching its provideRenleFen parameter,
 * and the two Scheduler slots are told apart only by position.
 */
package app.di.renlefen;

import android.content.Context;

import e.f.a.sleep.data.LoadSleepNoteRelations;
import e.f.a.sleep.data.LoadRenleFen;
import e.f.a.sleep.data.SleepNoteCreate;
import e.f.a.sleep.data.SleepNoteRelationDelete;
import e.f.a.sleep.data.SleepNoteRelationInsert;
import e.f.a.sleep.data.SleepNoteRemove;
import e.f.a.sleep.data.SleepNoteUpdate;
import app.renlefen.presenter.RenleFenPresenterBase;
import app.stats.weekly.GetSleepsWithNotesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.Scheduler;
import javax.inject.Provider;

/**
 * Supplies RenleFenPresenterBase by resolving eleven providers and passing the values to
 * RenleFenModule.provideRenleFen.
 */
public final class RenleFenFactory implements Factory<RenleFenPresenterBase> {
    /**
     * Module whose provideRenleFen performs the actual construction. It is held for the factory's
     * lifetime and is never replaced.
     */
    private final RenleFenModule module;
    private final Provider<LoadRenleFen> getRenleFenUseCaseProvider;
    private final Provider<SleepNoteCreate> addSleepNoteUseCaseProvider;
    private final Provider<SleepNoteUpdate> updateRenleFenOrderingProvider;
    private final Provider<GetSleepsWithNotesUseCase> getSleepUseCaseProvider;
    private final Provider<SleepNoteRelationInsert> addNoteToSleepUseCaseProvider;
    private final Provider<SleepNoteRelationDelete> removeNoteFromSleepUseCaseProvider;
    private final Provider<LoadSleepNoteRelations> getSleepAndRenleFenRelationUseCaseProvider;
    private final Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider;
    /**
     * Has the same Provider<Scheduler> type as ioSchedulerProvider, so only the constructor
     * argument position decides which scheduler ends up as the main one.
     */
    private final Provider<Scheduler> mainSchedulerProvider;
    private final Provider<Scheduler> ioSchedulerProvider;
    private final Provider<Context> contextProvider;

    /**
     * Stores every argument as given, without null checks. A null module or provider is only
     * noticed when get dereferences it and throws NullPointerException, not here.
     */
    public RenleFenFactory(RenleFenModule source,
            Provider<LoadRenleFen> getRenleFenUseCaseProvider,
            Provider<SleepNoteCreate> addSleepNoteUseCaseProvider,
            Provider<SleepNoteUpdate> updateRenleFenOrderingProvider,
            Provider<GetSleepsWithNotesUseCase> getSleepUseCaseProvider, Provider<SleepNoteRelationInsert> addNoteToSleepUseCaseProvider,
            Provider<SleepNoteRelationDelete> removeNoteFromSleepUseCaseProvider, Provider<LoadSleepNoteRelations> getSleepAndRenleFenRelationUseCaseProvider,
            Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider, Provider<Scheduler> mainSchedulerProvider,
            Provider<Scheduler> ioSchedulerProvider, Provider<Context> context) {
        this.module = source;
        this.getRenleFenUseCaseProvider = getRenleFenUseCaseProvider;
        this.addSleepNoteUseCaseProvider = addSleepNoteUseCaseProvider;
        this.updateRenleFenOrderingProvider = updateRenleFenOrderingProvider;
        this.getSleepUseCaseProvider = getSleepUseCaseProvider;
        this.addNoteToSleepUseCaseProvider = addNoteToSleepUseCaseProvider;
        this.removeNoteFromSleepUseCaseProvider = removeNoteFromSleepUseCaseProvider;
        this.getSleepAndRenleFenRelationUseCaseProvider = getSleepAndRenleFenRelationUseCaseProvider;
        this.removeSleepNoteUseCaseProvider = removeSleepNoteUseCaseProvider;
        this.mainSchedulerProvider = mainSchedulerProvider;
        this.ioSchedulerProvider = ioSchedulerProvider;
        // The parameter is named context but holds a Provider<Context>. The actual Context is
        // fetched lazily in get, not captured at construction.
        this.contextProvider = context;
    }

    /**
     * Java evaluates method arguments left to right, so the providers are invoked in parameter
     * order. Any side effects they have happen in that order too, ending with the Context
     * provider, before provideRenleFen runs.
     */
    @Override
    public RenleFenPresenterBase get() {
        // Every call resolves all providers again and builds a new presenter through the module,
        // and the factory caches nothing. mainSchedulerProvider is passed before
        // ioSchedulerProvider to match provideRenleFen. A null from the module throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(this.module.provideRenleFen(this.getRenleFenUseCaseProvider.get(), this.addSleepNoteUseCaseProvider.get(), this.updateRenleFenOrderingProvider.get(), this.getSleepUseCaseProvider.get(), this.addNoteToSleepUseCaseProvider.get(), this.removeNoteFromSleepUseCaseProvider.get(), this.getSleepAndRenleFenRelationUseCaseProvider.get(), this.removeSleepNoteUseCaseProvider.get(), this.mainSchedulerProvider.get(), this.ioSchedulerProvider.get(), this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point that behaves exactly like the constructor. It adds no validation or
     * caching, so a factory built either way behaves identically.
     */
    public static RenleFenFactory create(RenleFenModule source,
            Provider<LoadRenleFen> getRenleFenUseCaseProvider, Provider<SleepNoteCreate> addSleepNoteUseCaseProvider,
            Provider<SleepNoteUpdate> updateRenleFenOrderingProvider,
            Provider<GetSleepsWithNotesUseCase> getSleepUseCaseProvider,
            Provider<SleepNoteRelationInsert> addNoteToSleepUseCaseProvider, Provider<SleepNoteRelationDelete> removeNoteFromSleepUseCaseProvider, Provider<LoadSleepNoteRelations> getSleepAndRenleFenRelationUseCaseProvider,
            Provider<SleepNoteRemove> removeSleepNoteUseCaseProvider, Provider<Scheduler> mainSchedulerProvider, Provider<Scheduler> ioSchedulerProvider, Provider<Context> context) {
        // Passes the arguments through in their declared order. Swapping mainSchedulerProvider and
        // ioSchedulerProvider here would still compile, because both are Provider<Scheduler>.
        return new RenleFenFactory(source, getRenleFenUseCaseProvider, addSleepNoteUseCaseProvider,
                updateRenleFenOrderingProvider, getSleepUseCaseProvider, addNoteToSleepUseCaseProvider, removeNoteFromSleepUseCaseProvider, getSleepAndRenleFenRelationUseCaseProvider, removeSleepNoteUseCaseProvider, mainSchedulerProvider, ioSchedulerProvider, context);
    }
}

/*
 * Builds the presenter from app.renlefen.presenter, which is distinct from the settings-package
 * RenleFenPresenter built by RenleFenListModule. It takes eight use cases, two schedulers and a
 * Context, and RenleFenFactory supplies them in this parameter order. It stores nothing, so every
 * call depends only on its arguments.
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
import app.renlefen.presenter.RenleFenPresenter;
import app.renlefen.presenter.RenleFenPresenterBase;
import app.stats.weekly.GetSleepsWithNotesUseCase;

import io.reactivex.Scheduler;

/**
 * Stateless module: its only method reads nothing but its parameters, so one instance can serve
 * any number of factories.
 */
public final class RenleFenModule {
    /**
     * Returns a new RenleFenPresenter per call, typed as RenleFenPresenterBase. mainScheduler
     * and ioScheduler share one type, so only their position tells them apart. Swapping them still
     * compiles but hands each scheduler to the other's role.
     */
    public final RenleFenPresenterBase provideRenleFen(LoadRenleFen getRenleFenUseCase,
            SleepNoteCreate addSleepNoteUseCase,
            SleepNoteUpdate updateRenleFenOrdering,
            GetSleepsWithNotesUseCase getSleepUseCase,
            SleepNoteRelationInsert addNoteToSleepUseCase,
            SleepNoteRelationDelete removeNoteFromSleepUseCase,
            LoadSleepNoteRelations getSleepAndRenleFenRelationUseCase,
            SleepNoteRemove removeSleepNoteUseCase,
            Scheduler mainScheduler,
            Scheduler ioScheduler,
            Context context) {
        // Constructor arguments mirror the parameter list one to one. Reordering any two of the
        // same type, such as the schedulers, is not caught by the compiler.
        return new RenleFenPresenter(
                getRenleFenUseCase,
                addSleepNoteUseCase,
                updateRenleFenOrdering,
                getSleepUseCase,
                addNoteToSleepUseCase,
                removeNoteFromSleepUseCase,
                getSleepAndRenleFenRelationUseCase,
                removeSleepNoteUseCase,
                mainScheduler,
                ioScheduler,
                context
        );
    }
}

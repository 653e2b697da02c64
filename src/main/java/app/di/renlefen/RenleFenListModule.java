/*
 * Builds the settings-package presenter from four use cases, two schedulers and a Context. It
 * keeps no state between calls, so each call yields an independent instance.
 */
package app.di.renlefen;

import android.content.Context;

import app.settings.presenter.RenleFenPresenter;
import app.settings.presenter.RenleFenPresenterImpl;
import e.f.a.sleep.data.LoadRenleFen;
import e.f.a.sleep.data.SleepNoteCreate;
import e.f.a.sleep.data.SleepNoteRemove;
import e.f.a.sleep.data.SleepNoteUpdate;

import io.reactivex.Scheduler;

/**
 * Has no fields, so provideRenleFenList depends only on its arguments and may be called from any
 * thread without shared state.
 */
public final class RenleFenListModule {
    /**
     * Builds a new RenleFenPresenterImpl per call, seen as RenleFenPresenter. mainScheduler
     * must come before ioScheduler. Both are Scheduler, so a swap compiles unnoticed.
     */
    public final RenleFenPresenter provideRenleFenList(
            LoadRenleFen getRenleFenUseCase,
            SleepNoteCreate addSleepNoteUseCase,
            SleepNoteUpdate updateRenleFenOrdering,
            SleepNoteRemove removeSleepNoteUseCase,
            Scheduler mainScheduler,
            Scheduler ioScheduler,
            Context context) {
        // Each argument goes to the constructor position matching its own. The module keeps no
        // reference to the arguments or to the result.
        return new RenleFenPresenterImpl(
                getRenleFenUseCase,
                addSleepNoteUseCase,
                updateRenleFenOrdering,
                removeSleepNoteUseCase,
                mainScheduler,
                ioScheduler,
                context);
    }
}

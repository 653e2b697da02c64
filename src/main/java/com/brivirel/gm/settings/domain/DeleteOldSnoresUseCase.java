package com.brivirel.gm.settings.domain;

import android.app.Application;
import android.content.Context;

import app.alarm.data.SnoreDataSource;
import app.usecase.ObservableUseCase;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Deletes snore files and rows that fall before a cutoff given in epoch milliseconds.
 */
public final class DeleteOldSnoresUseCase extends ObservableUseCase<Void, Long> {
    public static final Companion COMPANION = new Companion(null);
    private final SnoreDataSource snoreDao;
    private final Application context;

    public DeleteOldSnoresUseCase(SnoreDataSource snoreDao, Application context) {
        super();
        Intrinsics.checkParameterIsNotNull(snoreDao, "snoreDao");
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.snoreDao = snoreDao;
        this.context = context;
    }

    @Override
    protected Observable<Void> buildObservable(Long timestamp) {
        return COMPANION.deleteOldSnores(context, snoreDao, ((Number) timestamp).longValue());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Works on one snapshot of the recordings; the query is live and would never complete.
         * Steps run in order: load all, filter against the cutoff, delete the files, then delete
         * the rows. Row deletion uses deleteSnoresByStartTime(cutoff) on its own and does not use
         * the filtered list.
         */
        public final Observable<Void> deleteOldSnores(Context context, SnoreDataSource snoreDao, long cutoff) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(snoreDao, "snoreDao");
            Observable d = snoreDao.getSnores().take(1)
                    .map(new SnoreAgeFilter(cutoff))
                    .flatMap(new SnoreFileDeleter(context))
                    .flatMap(new SnoreRecordDeleter(snoreDao, cutoff));
            Intrinsics.checkExpressionValueIsNotNull(d, "snoreDao.getAll()\n      \u2026>()\n                    }");
            return d;
        }
    }
}

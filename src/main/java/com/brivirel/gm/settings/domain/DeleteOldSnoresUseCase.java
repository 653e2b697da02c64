package com.brivirel.gm.settings.domain;

import android.app.Application;
import android.content.Context;

import app.alarm.data.SnoreDataSource;
import app.usecase.ObservableUseCase;

import g.c.m_2;

import i.a0.d.DefaultConstructorMarker;
import i.a0.d.Intrinsics;

/**
 * Deletes snore files and rows that fall before a cutoff given in epoch milliseconds.
 */
public final class DeleteOldSnoresUseCase extends ObservableUseCase<Void, Long> {
    public static final Companion COMPANION = new Companion(null);
    private final SnoreDataSource snoreDao;
    private final Application context;

    public DeleteOldSnoresUseCase(SnoreDataSource snoreDao, Application context) {
        super();
        Intrinsics.b(snoreDao, "snoreDao");
        Intrinsics.b(context, "context");
        this.snoreDao = snoreDao;
        this.context = context;
    }

    @Override
    protected m_2<Void> createSingle(Long timestamp) {
        return COMPANION.deleteOldSnores(context, snoreDao, ((Number) timestamp).longValue());
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Steps run in order: load all, filter against the cutoff, delete the files, then delete
         * the rows. Row deletion uses deleteSnoresByStartTime(cutoff) on its own and does not use
         * the filtered list.
         */
        public final m_2<Void> deleteOldSnores(Context context, SnoreDataSource snoreDao, long cutoff) {
            Intrinsics.b(context, "context");
            Intrinsics.b(snoreDao, "snoreDao");
            m_2 d = snoreDao.getAll()
                    .d(new SnoreAgeFilter(cutoff))
                    .a(new SnoreFileDeleter(context))
                    .a(new SnoreRecordDeleter(snoreDao, cutoff));
            Intrinsics.a(d, "snoreDao.getAll()\n      \u2026>()\n                    }");
            return d;
        }
    }
}

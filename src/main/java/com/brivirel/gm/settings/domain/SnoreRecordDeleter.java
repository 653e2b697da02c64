/*
 * Last step of the old-recording cleanup chain: it removes rows through deleteSnoresByStartTime,
 * using the same cutoff that the age filter received.
 */
package com.brivirel.gm.settings.domain;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import app.alarm.data.SnoreDataSource;

import io.reactivex.functions.Function;
import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

final class SnoreRecordDeleter<T, R> implements Function {
    final SnoreDataSource snoreDao;
    final long cutoff;

    SnoreRecordDeleter(SnoreDataSource snoreDataSource, long cutoff) {
        this.snoreDao = snoreDataSource;
        this.cutoff = cutoff;
    }

    public final Observable<Void> apply(List<SnoreRecording> list) {
        // The incoming list is only null-checked. Its arrival starts the delete after the file
        // step emits, but it does not choose which rows go.
        Intrinsics.checkParameterIsNotNull(list, "it");
        // This Observable is what the whole deleteOldSnores chain emits.
        Observable<Void> result = snoreDao.deleteSnoresByStartTime(cutoff).toObservable();
        return result;
    }

    @Override // g.c.a0.Function
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}

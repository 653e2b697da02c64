package com.brivirel.gm.settings.domain;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import app.alarm.data.SnoreDataSource;

import g.c.a0.Function;
import g.c.m_2;

import i.a0.d.Intrinsics;

import java.util.List;

/**
 * The incoming list is not used. Rows are removed by the cutoff alone, including rows whose file
 * deletion failed.
 */
final class SnoreRecordDeleter<T, R> implements Function {
    final SnoreDataSource snoreDao;
    final long cutoff;

    SnoreRecordDeleter(SnoreDataSource snoreDataSource, long cutoff) {
        this.snoreDao = snoreDataSource;
        this.cutoff = cutoff;
    }

    public final m_2<Void> apply(List<SnoreRecording> list) {
        Intrinsics.b(list, "it");
        m_2<Void> result = snoreDao.deleteSnoresByStartTime(cutoff).d();
        return result;
    }

    @Override // g.c.a0.Function
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}

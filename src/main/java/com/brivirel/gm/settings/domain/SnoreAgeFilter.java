package com.brivirel.gm.settings.domain;

import com.brivirel.gm.data.domain.entity.SnoreRecording;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps recordings whose getStartTime() is below the cutoff, preserving order. An empty input
 * yields an empty list.
 */
final class SnoreAgeFilter<T, R> implements Function {
    final long cutoff;

    SnoreAgeFilter(long cutoff) {
        this.cutoff = cutoff;
    }

    public final List<SnoreRecording> apply(List<SnoreRecording> list) {
        Intrinsics.checkParameterIsNotNull(list, "snores");
        ArrayList result = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object obj = (SnoreRecording) it.next();
            // The clip's start time is the startTime column the rows are deleted by.
            if (((SnoreRecording) obj).getStartTime() < cutoff) {
                result.add(obj);
            }
        }
        return result;
    }

    @Override // g.c.a0.Function
    public Object apply(Object obj) {
        return apply((List) obj);
    }
}

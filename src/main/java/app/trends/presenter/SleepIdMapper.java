/*
 * RxJava mapping function, shared as SLEEP_ID, that turns a holder of a sleep record into that
 * record's id.
 */
package app.trends.presenter;

import com.brivirel.gm.data.domain.entity.SleepRecord;

import e.f.a.util.Holder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class SleepIdMapper<T, R> implements Function {
    public static final SleepIdMapper SLEEP_ID = new SleepIdMapper();

    public final long extractSleepId(Holder<SleepRecord> sleep) {
        Intrinsics.checkParameterIsNotNull(sleep, "sleep");
        Object sleep1 = sleep.getValue();
        Intrinsics.checkExpressionValueIsNotNull(sleep1, "sleep.value");
        return ((SleepRecord) sleep1).getRecordId();
    }

    @Override
    public Object apply(Object value) {
        // Because of the raw cast, a value that is not a Holder fails here with a
        // ClassCastException.
        return extractSleepId((Holder) value);
    }
}

/*
 * Stateless predicate, shared as INSTANCE, that passes only strictly positive time-until-alarm
 * values, so a zero remainder is rejected and a null argument throws.
 */
package app.alarm.dialog;

import kotlin.jvm.internal.Intrinsics;

final class IsAlarmInFuturePredicate<T> implements io.reactivex.functions.Predicate<Long> {
    public static final IsAlarmInFuturePredicate INSTANCE;

    @Override
    public final boolean test(Long timeToAlarm) {
        Intrinsics.checkParameterIsNotNull(timeToAlarm, "timeToAlarm");
        return timeToAlarm > 0L;
    }

    static {
        IsAlarmInFuturePredicate instance = new IsAlarmInFuturePredicate();
        INSTANCE = instance;
    }
}

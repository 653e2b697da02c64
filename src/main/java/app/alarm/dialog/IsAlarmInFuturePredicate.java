package app.alarm.dialog;

import i.a0.d.k_2;

/**
 * Accepts only a positive time-to-alarm. Zero and negative values are rejected.
 */
final class IsAlarmInFuturePredicate<T> implements g.c.a0.k_2<Long> {
    public static final IsAlarmInFuturePredicate INSTANCE;

    @Override
    public final boolean a(Long timeToAlarm) {
        k_2.b(timeToAlarm, "timeToAlarm");
        return timeToAlarm > 0L;
    }

    static {
        // A single shared instance; the class holds no state.
        IsAlarmInFuturePredicate instance = new IsAlarmInFuturePredicate();
        INSTANCE = instance;
    }
}

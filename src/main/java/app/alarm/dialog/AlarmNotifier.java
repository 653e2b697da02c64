/*
 * Shows a short toast telling how long remains until an alarm's next trigger. showTimeUntilAlarm
 * asks ComputeNextAlarmTimeUseCase for the trigger time on the io scheduler and subtracts the
 * TimeProvider's current time. It then drops results that are not positive, turns the remaining
 * milliseconds into text with formatDuration, and switches to the main scheduler to show the
 * toast. The static accessors give the anonymous stages of that chain access to the private
 * context, time provider and formatter.
 */
package app.alarm.dialog;

import android.content.Context;
import android.widget.Toast;

import app.alarm.usecase.ComputeNextAlarmTimeUseCase;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.cxinc.app.sxv3.R;

import io.reactivex.Scheduler;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class AlarmNotifier {
    private final Context context;
    private final ComputeNextAlarmTimeUseCase computeNextAlarmTimeUseCase;
    private final Scheduler ioScheduler;
    private final Scheduler mainScheduler;
    private final TimeProvider timeProvider;

    public AlarmNotifier(Context context, ComputeNextAlarmTimeUseCase computeNextAlarmTimeUseCase, Scheduler ioScheduler,
                         Scheduler mainScheduler, TimeProvider timeProvider) {

        super();
        this.context = context;
        this.computeNextAlarmTimeUseCase = computeNextAlarmTimeUseCase;
        this.ioScheduler = ioScheduler;
        this.mainScheduler = mainScheduler;
        this.timeProvider = timeProvider;
    }

    /**
     * This accessor and the two below are how the anonymous Function and Consumer stages in
     * showTimeUntilAlarm reach private members of the enclosing instance.
     */
    public static final Context getContext(AlarmNotifier notifier) {
        return notifier.context;
    }

    public static final String formatTimeUntilAlarm(AlarmNotifier notifier, long time) {
        return notifier.formatDuration(time);
    }

    public static final TimeProvider getTimeProvider(AlarmNotifier notifier) {
        return notifier.timeProvider;
    }

    /**
     * Subscribes at once, and the toast appears only if the alarm lies in the future. Example: a
     * trigger at 10,000,000 with a current time of 6,400,000 leaves 3,600,000 ms, which passes the
     * filter and goes to formatDuration. A current time past the trigger gives a negative value,
     * and nothing is shown.
     */
    public final void showTimeUntilAlarm(long alarmId) {
        this.computeNextAlarmTimeUseCase.executeWithParams(alarmId)
                .subscribeOn(this.ioScheduler)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        return this.timeUntil((Long) value);
                    }

                    public final long timeUntil(Long time) {
                        Intrinsics.checkParameterIsNotNull(time, "time");
                        // The current time is read when the computed trigger time arrives, so the
                        // subtraction runs on the io scheduler right after the lookup.
                        return time - AlarmNotifier.getTimeProvider(AlarmNotifier.this).currentTimeMillis();
                    }
                })
                .filter(IsAlarmInFuturePredicate.INSTANCE)
                .map(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object value) {
                        return this.apply((Long) value);
                    }

                    public final String apply(Long it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        return AlarmNotifier.formatTimeUntilAlarm(AlarmNotifier.this, it);
                    }
                })
                .observeOn(this.mainScheduler)
                .subscribe(new io.reactivex.functions.Consumer<String>() {
                    @Override
                    public final void accept(String it) {
                        if (it != null) {
                            Toast.makeText(AlarmNotifier.getContext(AlarmNotifier.this), it, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }

    /**
     * Splits a millisecond count into whole days, hours and minutes, dropping leftover seconds,
     * and fills one of the alarm_time_left_formats patterns. Example: 90,000,000 ms gives 25
     * hours, so days is 1 and hours becomes 1 after the modulo.
     */
    private final String formatDuration(long time) {
        long hours = time / (long) 3600000;
        // Minutes are a whole-unit count taken modulo 60, so they stay within 0 to 59 whatever the
        // total.
        long minutes = time / (long) '\uea60' % (long) 60;
        long days = hours / (long) 24;
        hours %= 24;
        String daysText = "";
        // Each unit's text stays empty when its count is zero. The int casts assume the counts fit
        // in an int.
        if (days != 0L) {
            daysText = this.context.getResources().getQuantityString(R.plurals.days, (int) days, (int) days);
        }

        String minutesText = "";
        if (minutes != 0L) {
            minutesText = this.context.getResources().getQuantityString(R.plurals.minutes, (int) minutes, (int) minutes);
        }

        String hoursText = "";
        if (hours != 0L) {
            hoursText = this.context.getResources().getQuantityString(R.plurals.hours, (int) hours, (int) hours);
        }

        // bit 0: days, bit 1: hours, bit 2: minutes
        int index = (days > 0L ? 1 : 0) | 0 | (minutes > 0L ? 4 : 0) | (hours > 0L ? 2 : 0);
        // The array must hold an entry for every index from 0 to 7 that the mask can produce, or
        // formats[index] throws.
        String[] formats = this.context.getResources().getStringArray(com.cxinc.app.sxv3.R.array.alarm_time_left_formats);

        kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
        String format = formats[index];
        Intrinsics.checkExpressionValueIsNotNull(format, "formats[index]");
        Object[] args = new Object[]{daysText, hoursText, minutesText};
        // Arguments always go in days, hours, minutes order, so each pattern must refer to them in
        // that order.
        String result = String.format(format, Arrays.copyOf(args, args.length));

        Intrinsics.checkExpressionValueIsNotNull(result, "java.lang.String.format(format, *args)");
        return result;
    }
}

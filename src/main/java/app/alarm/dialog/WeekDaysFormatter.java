/*
 * Builds the repeat-days summary text for an alarm. A null or empty selection gives the no-repeat
 * label, and all seven days give the every-day label. Otherwise the selected days are listed in
 * week order, starting at the first day of the TimeProvider calendar, with the full name for a
 * single day and short names for several. Day names come from a DateFormatSymbols created in the
 * default locale on first use and reused afterwards, while the two labels are read once in the
 * constructor.
 */
package app.alarm.dialog;

import android.content.Context;

import com.brivirel.gm.alarm.impl.TimeProvider;
import com.brivirel.gm.data.domain.entity.WeekDays;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.Intrinsics;

import java.text.DateFormatSymbols;
import java.util.Calendar;

public final class WeekDaysFormatter {
    static {
        new WeekDaysFormatter.Companion(null);
    }

    private final String noRepeatLabel;
    private final String everyDayLabel;
    private DateFormatSymbols symbols;
    private final TimeProvider timeProvider;

    /**
     * Maps loop step 0 to 6 to a Calendar day value 1 to 7, starting at the week's first day.
     * Example: with Monday first, firstDayOfWeek is 1, so step 0 gives 2 (Monday) and step 6 gives
     * 8, which wraps to 1 (Sunday).
     */
    private final int dayIndex(int index, int firstDayOfWeek) {
        int dayIndex = index + firstDayOfWeek + 1;
        return dayIndex > 7 ? dayIndex - 7 : dayIndex;
    }

    /**
     * Both name lookups share the lazily created symbols. The returned arrays are indexed by
     * Calendar day values 1 to 7, matching dayIndex.
     */
    private final String[] shortWeekdayNames() {
        if (this.symbols == null) {
            this.symbols = new DateFormatSymbols();
        }

        String[] result;
        DateFormatSymbols names = this.symbols;
        if (names != null) {
            result = names.getShortWeekdays();
        } else {
            result = null;
        }

        return result;
    }

    private final String[] weekdayNames() {
        if (this.symbols == null) {
            this.symbols = new DateFormatSymbols();
        }

        String[] result;
        DateFormatSymbols names = this.symbols;
        if (names != null) {
            result = names.getWeekdays();
        } else {
            result = null;
        }

        return result;
    }

    public final String formatDays(WeekDays weekDays) {
        String summary;
        if (weekDays == null) {
            summary = this.noRepeatLabel;
            return summary;
        }

        StringBuilder builder = new StringBuilder();
        int count = weekDays.countSelected();
        if (count == 0) {
            summary = this.noRepeatLabel;
        } else if (count == 7) {
            summary = this.everyDayLabel;
        } else {
            Calendar calendar = this.timeProvider.getCalendar();
            Intrinsics.checkExpressionValueIsNotNull(calendar, "timeProvider.calendar");
            // Converted to the 0-based offset that dayIndex expects, so Calendar.SUNDAY, value 1,
            // becomes 0.
            int firstDayOfWeek = calendar.getFirstDayOfWeek() - 1;
            String[] names;
            if (count == 1) {
                names = this.weekdayNames();
            } else {
                names = this.shortWeekdayNames();
            }

            boolean semicolumn = false;

            for (int i = 0; i <= 6; ++i) {
                final int dayIndex = this.dayIndex(i, firstDayOfWeek);
                // WeekDays is queried with the same 1 to 7 Calendar value that picks the name.
                if (weekDays.get(dayIndex)) {
                    // The flag turns true after the first name, so ", " goes only between names.
                    // Example: Monday and Wednesday selected give "Mon, Wed" in an English locale.
                    if (semicolumn) {
                        builder.append(", ");
                    }

                    if (names != null) {
                        builder.append(names[dayIndex]);
                        semicolumn = true;
                    }
                }
            }
            summary = builder.toString();
            Intrinsics.checkExpressionValueIsNotNull(summary, "summary.toString()");
        }

        return summary;
    }

    public WeekDaysFormatter(Context context, TimeProvider timeProvider) {
        super();
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(timeProvider, "timeProvider");
        this.timeProvider = timeProvider;
        String string = context.getString(R.string.no_repeat);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.no_repeat)");
        this.noRepeatLabel = string;
        string = context.getString(R.string.every_day);
        Intrinsics.checkExpressionValueIsNotNull(string, "context.getString(R.string.every_day)");
        this.everyDayLabel = string;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

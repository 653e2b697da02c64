/*
 * Maps a Calendar day-of-week number to its short localized name, read from string resources
 * through the global App instance. The receiver calendar is only null-checked; its own date is
 * never read.
 */
package e.f.a.e.extensions;

import com.brivirel.gm.app.App;
import com.cxinc.app.sxv3.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;

/**
 * Calendar extensions
 */
public final class CalendarExtensionsKt {
    public static final String getShortDayName(Calendar calendar, int dayOfWeek) {
        Intrinsics.checkParameterIsNotNull(calendar, "receiver$0");
        int resId;
        // Values follow Calendar's constants, 1 for SUNDAY through 7 for SATURDAY; any other
        // number, such as 0 or 8, yields the Friday label.
        switch (dayOfWeek) {
            case 1:
                resId = R.string.short_sunday;
                break;
            case 2:
                resId = R.string.short_monday;
                break;
            case 3:
                resId = R.string.short_tuesday;
                break;
            case 4:
                resId = R.string.short_wednesday;
                break;
            case 5:
                resId = R.string.short_thursday;
                break;
            case 6:
                resId = R.string.short_friday;
                break;
            case 7:
                resId = R.string.short_saturday;
                break;
            default:
                resId = R.string.short_friday;
        }

        // Reads through the application's resources, so the App instance must already exist when
        // this runs.
        String dayName = App.Companion.get().getResources().getString(resId);
        Intrinsics.checkExpressionValueIsNotNull(dayName, "App\n            .get()\n \u2026        .getString(resId)");
        return dayName;
    }
}

/*
 * Turns sleep statistics into display values: a localized short weekday name chosen from a
 * SleepDay's getCycles value, and a color int for a SleepQuality.
 */
package app.gm.stats.format;

import android.content.Context;

import androidx.core.content.res.ResourcesCompat;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SleepDay;
import com.brivirel.gm.data.domain.entity.SleepQuality;
import com.cxinc.app.sxv3.R;

public class StatsFormatter {

    /**
     * Values 1 to 7 map to Sunday through Saturday, and any other value falls back to the Friday
     * string; the text comes from the App instance's resources, not from a passed context.
     */
    public static String getDayShortName(SleepDay day) {
        int stringId;

        switch (day.getCycles()) {
            case 1:
                stringId = R.string.short_sunday;
                break;
            case 2:
                stringId = R.string.short_monday;
                break;
            case 3:
                stringId = R.string.short_tuesday;
                break;
            case 4:
                stringId = R.string.short_wednesday;
                break;
            case 5:
                stringId = R.string.short_thursday;
                break;
            case 6:
                stringId = R.string.short_friday;
                break;
            case 7:
                stringId = R.string.short_saturday;
                break;
            default:
                stringId = R.string.short_friday;
                break;
        }
        return App.Companion.getInstance().getResources().getString(stringId);
    }

    /**
     * POOR, GOOD and GREAT get their own colors and every other constant gets quality_none; a null
     * quality throws NullPointerException at the switch. The null theme resolves the plain
     * resource color.
     */
    public static int getQualityColor(Context context, SleepQuality quality) {
        int idColor;
        switch (quality) {
            case POOR:
                idColor = R.color.quality_poor;
                break;
            case GOOD:
                idColor = R.color.quality_good;
                break;
            case GREAT:
                idColor = R.color.quality_great;
                break;
            default:
                idColor = R.color.quality_none;
                break;
        }
        return ResourcesCompat.getColor(context.getResources(), idColor, null);
    }
}

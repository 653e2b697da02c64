/*
 * Lists the trends screen sections, each tied to a string array resource id that is read back
 * through getStringArrayId. The last four sections all share trends_normal.
 */
package app.sleep.trends.adapter;

import com.cxinc.app.sxv3.R;

public enum TrendsSection {
    SLEEP_QUALITY(R.array.trends_sleep_quality),
    ASLEEP(R.array.trends_asleep),
    SLEEP_DEBT(R.array.trends_sleep_debt),
    WENT_TO_BED(R.array.trends_went_to_bed),
    WAKE_UP(R.array.trends_wake_up),
    SLEEP_STAGES(R.array.trends_sleep_stages),
    NORMAL(R.array.trends_normal),
    SLEEP_NOTES(R.array.trends_normal),
    SLEEP_NOTES_EMPTY(R.array.trends_normal),
    TRENDS_BANNER(R.array.trends_normal);
    
    private final int stringArrayId;

    private TrendsSection(int stringArrayId) {
        this.stringArrayId = stringArrayId;
    }

    public final int getStringArrayId() {
        return this.stringArrayId;
    }
}

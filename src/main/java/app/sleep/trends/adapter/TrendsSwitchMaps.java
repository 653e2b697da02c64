/*
 * Holds four lookup tables that turn a TrendsSection ordinal into a small case number for switch
 * statements over sections. Each array is sized to the number of sections and filled when the
 * class is initialized. Any section not listed reads 0, which matches no numbered case.
 */
package app.sleep.trends.adapter;

public final class TrendsSwitchMaps {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        // Indexing by ordinal() at load time keeps the tables correct if sections are reordered. A
        // section added later still needs its own entry to get a case.
        $EnumSwitchMapping$0 = new int[TrendsSection.values().length];
        $EnumSwitchMapping$0[TrendsSection.SLEEP_QUALITY.ordinal()] = 1;
        $EnumSwitchMapping$0[TrendsSection.ASLEEP.ordinal()] = 2;
        $EnumSwitchMapping$0[TrendsSection.SLEEP_DEBT.ordinal()] = 3;
        $EnumSwitchMapping$0[TrendsSection.WENT_TO_BED.ordinal()] = 4;
        $EnumSwitchMapping$0[TrendsSection.WAKE_UP.ordinal()] = 5;
        $EnumSwitchMapping$0[TrendsSection.SLEEP_STAGES.ordinal()] = 6;
        // Only the first table gives SLEEP_NOTES a case, 7. In all four tables, NORMAL,
        // SLEEP_NOTES_EMPTY and TRENDS_BANNER stay 0.
        $EnumSwitchMapping$0[TrendsSection.SLEEP_NOTES.ordinal()] = 7;
        $EnumSwitchMapping$1 = new int[TrendsSection.values().length];
        $EnumSwitchMapping$1[TrendsSection.SLEEP_QUALITY.ordinal()] = 1;
        $EnumSwitchMapping$1[TrendsSection.ASLEEP.ordinal()] = 2;
        $EnumSwitchMapping$1[TrendsSection.SLEEP_DEBT.ordinal()] = 3;
        $EnumSwitchMapping$1[TrendsSection.WENT_TO_BED.ordinal()] = 4;
        $EnumSwitchMapping$1[TrendsSection.WAKE_UP.ordinal()] = 5;
        $EnumSwitchMapping$1[TrendsSection.SLEEP_STAGES.ordinal()] = 6;
        $EnumSwitchMapping$2 = new int[TrendsSection.values().length];
        $EnumSwitchMapping$2[TrendsSection.SLEEP_QUALITY.ordinal()] = 1;
        $EnumSwitchMapping$2[TrendsSection.ASLEEP.ordinal()] = 2;
        $EnumSwitchMapping$2[TrendsSection.SLEEP_DEBT.ordinal()] = 3;
        $EnumSwitchMapping$2[TrendsSection.WENT_TO_BED.ordinal()] = 4;
        $EnumSwitchMapping$2[TrendsSection.WAKE_UP.ordinal()] = 5;
        $EnumSwitchMapping$2[TrendsSection.SLEEP_STAGES.ordinal()] = 6;
        $EnumSwitchMapping$3 = new int[TrendsSection.values().length];
        $EnumSwitchMapping$3[TrendsSection.SLEEP_QUALITY.ordinal()] = 1;
        $EnumSwitchMapping$3[TrendsSection.ASLEEP.ordinal()] = 2;
        $EnumSwitchMapping$3[TrendsSection.SLEEP_DEBT.ordinal()] = 3;
        $EnumSwitchMapping$3[TrendsSection.WENT_TO_BED.ordinal()] = 4;
        $EnumSwitchMapping$3[TrendsSection.WAKE_UP.ordinal()] = 5;
        $EnumSwitchMapping$3[TrendsSection.SLEEP_STAGES.ordinal()] = 6;
    }
}

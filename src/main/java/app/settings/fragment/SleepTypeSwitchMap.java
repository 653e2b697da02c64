/*
 * Gives each SleepRecordingsRetention value a fixed case number from 1 to 4, looked up by ordinal
 * at runtime, so switch code does not depend on the enum's declaration order.
 */
package app.settings.fragment;

import app.playlist.TimerSettings;

// Ordinal lookup table for switch statements on TimerSettings.SleepRecordingsRetention
public final class SleepTypeSwitchMap {
    /**
     * Sized to the enum's full constant count; a constant not assigned below keeps 0, which
     * matches no case.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TimerSettings.SleepRecordingsRetention.values().length];

    static {
        $EnumSwitchMapping$0[TimerSettings.SleepRecordingsRetention.ONE_NIGHT.ordinal()] = 1;
        $EnumSwitchMapping$0[TimerSettings.SleepRecordingsRetention.THIRTY_NIGHTS.ordinal()] = 2;
        $EnumSwitchMapping$0[TimerSettings.SleepRecordingsRetention.ONE_HUNDRED_NIGHTS.ordinal()] = 3;
        $EnumSwitchMapping$0[TimerSettings.SleepRecordingsRetention.FOREVER.ordinal()] = 4;
    }
}

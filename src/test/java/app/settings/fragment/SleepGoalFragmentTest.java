/*
 * Drives the sleep-goal screen's plus and minus buttons and checks the stored goal in minutes,
 * along with the text shown on that screen and on the overview.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds;

/** The sleep goal moves in half hours between 5 and 11 hours, is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class SleepGoalFragmentTest {

    @Test
    public void goalSetOnItsScreenIsStoredAndShownOnTheOverview() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.sleepGoalContainer);
        assertTrue(SettingsTab.screen(activity) instanceof SleepGoalFragment);
        SettingsTab.tap(activity, ViewIds.imbSleepGoalPlus);
        SettingsTab.tap(activity, ViewIds.imbSleepGoalPlus);
        SettingsTab.tap(activity, ViewIds.imbSleepGoalMinus);
        // Plus, plus, minus is one net 30-minute step up; the stored 510 below means the goal
        // started at 480.
        assertTrue(SettingsTab.texts(activity).contains("8h 30m"));

        SettingsTab.back(activity);
        assertTrue(SettingsTab.screen(activity) instanceof SettingsFragment);
        assertTrue(SettingsTab.texts(activity).contains("8h 30m"));
        assertEquals(510, SettingsTab.settings().getSleepGoal());
    }

    @Test
    public void goalIsRoundedToHalfHoursAndKeptWithinFiveAndElevenHours() {
        SettingsTab.settings().setSleepGoal(425);
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.sleepGoalContainer);
        SettingsTab.tap(activity, ViewIds.imbSleepGoalMinus);
        // 425 is not on a half hour; one minus gives 390, which is 420 minus 30.
        assertEquals(390, SettingsTab.settings().getSleepGoal());
        for (int i = 0; i < 5; i++) {
            SettingsTab.tap(activity, ViewIds.imbSleepGoalMinus);
        }
        // Five more steps would reach 240; the goal stops at 300, five hours, shown as 5h.
        assertEquals(300, SettingsTab.settings().getSleepGoal());
        assertTrue(SettingsTab.texts(activity).contains("5h"));
        for (int i = 0; i < 13; i++) {
            SettingsTab.tap(activity, ViewIds.imbSleepGoalPlus);
        }
        // Thirteen steps up from 300 would reach 690; the goal stops at 660, eleven hours, shown
        // as 11h.
        assertEquals(660, SettingsTab.settings().getSleepGoal());
        assertTrue(SettingsTab.texts(activity).contains("11h"));
    }
}

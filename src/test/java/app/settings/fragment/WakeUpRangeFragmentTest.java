/*
 * Drives the settings screen through the SettingsTab helpers and checks three things: a wake-up
 * range picked there is saved and shown, turning the wake-up switch off saves 0, and a saved value
 * that matches no option is replaced by 30. The first test keeps one activity open across both
 * rounds, so the second round starts from what the first one saved.
 */
package app.settings.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds;

/** The wake-up range (smart alarm window) chosen in settings is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class WakeUpRangeFragmentTest {

    @Test
    public void rangeChosenInSettingsIsStoredAndShownOnTheOverview() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.wakeUpRangeContainer);
        // Picking the 45-minute button is expected to write 45 to the settings at once, before the
        // screen is left.
        SettingsTab.tap(activity, R.id.rb45min);
        assertEquals(45, SettingsTab.settings().getAlarmRange());
        SettingsTab.back(activity);
        assertTrue(SettingsTab.texts(activity).contains("45m"));

        // Reopening the range screen checks that the saved 45 selects its radio button. Only then
        // does the switch turn the range off and hide the whole group.
        SettingsTab.tap(activity, ViewIds.wakeUpRangeContainer);
        assertTrue(((RadioButton) activity.findViewById(R.id.rb45min)).isChecked());
        SettingsTab.tap(activity, ViewIds.swtWakeUp);
        assertEquals(0, SettingsTab.settings().getAlarmRange());
        assertEquals(View.GONE, activity.findViewById(ViewIds.radioGroup).getVisibility());
        SettingsTab.back(activity);
        // With the range at 0 the overview text changes from a duration such as "45m" to "Off".
        assertTrue(SettingsTab.texts(activity).contains("Off"));
    }

    @Test
    public void rangeOutsideTheOptionsIsShownAndStoredAsThirtyMinutes() {
        // 20 is saved before the activity opens, so the range screen reads it when it is built. 20
        // matches none of the radio buttons, so the test expects the 30-minute button to be
        // checked and 30 to be written back.
        SettingsTab.settings().setAlarmRange(20);
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.wakeUpRangeContainer);

        assertTrue(((RadioButton) activity.findViewById(R.id.rb30min)).isChecked());
        assertEquals(30, SettingsTab.settings().getAlarmRange());
    }
}

/*
 * Starts the program past onboarding and checks the main screen of a fresh install: the alarms
 * fragment fills the content area, and the time picker shows one of the two default alarms with
 * the alarm switched off.
 */
package app.start;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds;

/** The program starts and shows the alarms tab with the current alarm. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsOnTheAlarmsTabWithTheSeededAlarm() {
        // startPastOnboarding goes through the first-launch offer, so the main screen is visible
        // before the checks run.
        MainActivity activity = ProgramStart.startPastOnboarding().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof AlarmsFragment);
        AlarmTimePicker picker = activity.findViewById(ViewIds.alarmPicker);
        // A new store holds the two default alarms, both off: 9:00 on weekends and 8:00 on weekdays.
        int minutes = picker.getTimeInMinutes24();
        // Either default is accepted, because which alarm the picker shows depends on whether the
        // test runs on a weekend. 9 * 60 is 540 and 8 * 60 is 480 minutes after midnight.
        assertTrue("shown alarm " + minutes, minutes == 9 * 60 || minutes == 8 * 60);
        assertFalse(((CompoundButton) activity.findViewById(ViewIds.switchAlarm)).isChecked());
        // Only the text under mainContainer is read, so matching text elsewhere in the window does
        // not count.
        assertTrue(ProgramStart.visibleTexts(activity.findViewById(R.id.mainContainer)).contains("Alarm is off"));
    }
}

/*
 * Checks the side menu's alarm list in MainActivity: two default rows, each found by its visible
 * time and both off at first. Switching one on enables and schedules only that one. Clicking a row
 * makes it the card's alarm and restamps it. Rows are looked up by text among attached children
 * and stored alarms by hour, so the two defaults must differ in both.
 */
package app.alarm.list;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static com.brivirel.gm.alarm.impl.AlarmDevice.storedAlarms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The side menu lists the alarms (a new store holds the two defaults), switches and picks them. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListPresenterImplTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void sideMenuListsTheDefaultAlarmsAndSwitchesAndPicksThem() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        RecyclerView list = activity.findViewById(R.id.rvAlarms);
        View weekend = row(list, "09:00");
        View weekdays = row(list, "08:00");
        assertEquals(Arrays.asList("09:00", "AM", "Sun, Sat"), ProgramStart.visibleTexts(weekend));
        assertEquals(Arrays.asList("08:00", "AM", "Mon, Tue, Wed, Thu, Fri"), ProgramStart.visibleTexts(weekdays));
        assertFalse(((CompoundButton) weekend.findViewById(ViewIds.switchAlarm)).isChecked());
        assertFalse(((CompoundButton) weekdays.findViewById(ViewIds.switchAlarm)).isChecked());

        // Switching on the weekday alarm must leave the weekend one off and set the system alarm
        // clock to its next 08:00.
        weekdays.findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        Alarm on = stored(8);
        assertTrue(on.isEnabled());
        assertFalse(stored(9).isEnabled());
        assertEquals(AlarmDevice.nextTime(8, 0, on.getDays()), alarmClock().getTriggerAtMs());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm set for"));

        row(list, "09:00").performClick();
        runServices();
        // 9 * 60 = 540 minutes: the card now shows the picked alarm.
        assertEquals(9 * 60, ((AlarmTimePicker) activity.findViewById(ViewIds.alarmPicker)).getTimeInMinutes24());
        // Picking restamps scheduledTime, so the picked alarm becomes the newest.
        assertTrue(stored(9).getScheduledTime() > stored(8).getScheduledTime());
    }

    /**
     * Only children currently attached are searched, so a row scrolled off screen throws as
     * missing.
     */
    private static View row(RecyclerView list, String time) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ProgramStart.visibleTexts(list.getChildAt(i)).contains(time)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row at " + time);
    }

    /**
     * Returns the first alarm with that hour; a second alarm at the same hour would never be
     * returned.
     */
    private static Alarm stored(int hour) {
        List<Alarm> alarms = storedAlarms();
        for (Alarm alarm : alarms) {
            if (alarm.getHour() == hour) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm at " + hour);
    }
}

/*
 * Drives the home card through its switch, its day list and its minute wheel. After each change
 * the test reads the saved alarm back through AlarmDevice.storedAlarms and compares the alarm
 * clock's trigger with AlarmDevice.nextTime for that alarm. Alarms are found by the minute of day
 * the picker showed, so the wheel's step appears as a lookup at that minute plus five.
 */
package com.brivirel.gm.alarms.impl;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static com.brivirel.gm.alarm.impl.AlarmDevice.storedAlarms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The home alarm card switches its alarm on, changes its days and time, and reschedules. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsFragmentTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    private View card;

    @Test
    public void cardSwitchDaysAndTimeAreSavedAndRescheduled() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        card = activity.getSupportFragmentManager().findFragmentById(R.id.lContent).getView();
        AlarmTimePicker picker = card.findViewById(ViewIds.alarmPicker);
        // Minutes since midnight; for example 07:30 is 450. shown() finds the stored alarm by this
        // number.
        int shownAt = picker.getTimeInMinutes24();

        card.findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        Alarm alarm = shown(shownAt);
        assertTrue(alarm.isEnabled());
        // The minute is passed as 0, so the picker's starting time is taken to be on the hour;
        // after the wheel step the check passes 5.
        assertEquals(AlarmDevice.nextTime(alarm.getHour(), 0, alarm.getDays()), alarmClock().getTriggerAtMs());
        // The countdown is written on the clock's next tick, once a second.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        runServices();
        assertTrue(((TextView) card.findViewById(ViewIds.tvAlarmTopDesc)).getText().toString().startsWith("Rings in"));

        ViewGroup days = card.findViewById(ViewIds.dayPickerView);
        int position = 0;
        // Steps to the first day in the list that the alarm does not ring on, so the tap turns a
        // day on rather than off.
        while (alarm.getDays().get(AlarmDevice.dayAt(position))) {
            position++;
        }
        days.getChildAt(position).performClick();
        runServices();
        alarm = shown(shownAt);
        assertTrue(alarm.getDays().get(AlarmDevice.dayAt(position)));
        assertEquals(AlarmDevice.nextTime(alarm.getHour(), 0, alarm.getDays()), alarmClock().getTriggerAtMs());

        // A tap low on the minute wheel turns it one step (5 minutes) on.
        View minutes = picker.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        // The touch lands at 80% of the wheel's height, below its middle; down and up 20 ms apart
        // count as a tap, not a drag.
        minutes.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, minutes.getHeight() * 0.8f, 0));
        minutes.dispatchTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 5, minutes.getHeight() * 0.8f, 0));
        // The wheel turns while it is drawn, frame by frame.
        Canvas canvas = new Canvas(Bitmap.createBitmap(picker.getWidth(), picker.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each, about one second of animation.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            picker.draw(canvas);
        }
        runServices();
        // For example, an alarm shown at 420 (07:00) is now stored at 425 (07:05).
        alarm = shown(shownAt + 5);
        assertEquals(AlarmDevice.nextTime(alarm.getHour(), 5, alarm.getDays()), alarmClock().getTriggerAtMs());
    }

    private static Alarm shown(int minutes) {
        for (Alarm alarm : storedAlarms()) {
            // Hour times 60 plus minute, the same scale as getTimeInMinutes24.
            if (alarm.getHour() * 60 + alarm.getMinute() == minutes) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm at minute " + minutes);
    }
}

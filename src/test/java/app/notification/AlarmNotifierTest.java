/*
 * Drives the alarm switch on the main screen and reads the ongoing status notification from the
 * shadow notification manager. The notification is absent before the alarm is on, is posted with
 * the next alarm time and the tracking state while it is on, and is removed when the alarm is
 * switched off again. runServices is called after each change, so the services the switch starts
 * have run before the notification is read.
 */
package app.notification;

import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** The ongoing status notification shows the next alarm. */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotifierTest {

    private static final int STATUS = 1004;

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void statusNotificationShowsTheNextAlarmUntilItIsSwitchedOff() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        assertNull(status());
        View alarmSwitch = activity.findViewById(ViewIds.switchAlarm);
        alarmSwitch.performClick();
        runServices();

        Notification status = status();
        // FLAG_ONGOING_EVENT is one bit in flags, so it is tested with a mask rather than compared
        // for equality.
        assertTrue((status.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // contentView is a RemoteViews; apply inflates it into real views under a throwaway parent
        // so that its text views can be read.
        View rows = status.contentView.apply(activity, new FrameLayout(activity));
        String next = ((TextView) rows.findViewById(R.id.txtAlarmStatus)).getText().toString();
        // Either time is accepted. On failure the shown text becomes the assertion message.
        assertTrue(next, next.equals("08:00 AM") || next.equals("09:00 AM"));
        assertEquals("Off", ((TextView) rows.findViewById(R.id.txtTrackingStatus)).getText().toString());

        alarmSwitch.performClick();
        runServices();
        assertNull(status());
    }

    /**
     * Returns the notification posted under STATUS, or null while none is posted, which is what
     * the assertNull checks rely on.
     */
    public static Notification status() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return Shadows.shadowOf(manager).getNotification(STATUS);
    }
}

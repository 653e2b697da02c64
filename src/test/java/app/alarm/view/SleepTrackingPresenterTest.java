/*
 * Starts the app past onboarding, turns on the card's alarm and grants the microphone permission.
 * It then starts tracking and reads every visible text on the tracking screen.
 */
package app.alarm.view;

import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static org.junit.Assert.assertTrue;

import android.Manifest;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.resources.ids.ViewIds;
import app.sleep.ui.SleepTrackerFragment;
import app.start.ProgramStart;

/** The sleep screen shows tonight's alarm and the time. */
@RunWith(RobolectricTestRunner.class)
public class SleepTrackingPresenterTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    @Test
    public void sleepScreenShowsTonightsAlarm() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        runServices();
        // Switches on the card's alarm so the tracking screen has one to show.
        activity.findViewById(ViewIds.switchAlarm).performClick();
        runServices();
        // Granted before the start button is tapped.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // hh:mm is the 12-hour form with leading zeros. Capturing the time before the tap and
        // again at the check covers a minute turning over in between.
        SimpleDateFormat clock = new SimpleDateFormat("hh:mm");
        String startedAt = clock.format(new Date());
        activity.findViewById(R.id.btnStartTracking).performClick();
        runServices();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof SleepTrackerFragment);
        List<String> texts = ProgramStart.visibleTexts(activity.findViewById(R.id.mainContainer));
        // The alarm shown on the card (8:00 or 9:00) with the default 30-minute wake-up window.
        assertTrue(texts.toString(), texts.contains("Alarm range")
                && (texts.contains("07:30 AM-08:00 AM") || texts.contains("08:30 AM-09:00 AM")));
        // Its clock shows the time (the device's, read when the screen started or since).
        assertTrue(texts.toString(), texts.contains(startedAt) || texts.contains(clock.format(new Date())));
    }
}

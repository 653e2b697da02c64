/*
 * Sets a wake-up range from the alarm card instead of from settings. The test turns the alarm on,
 * clicks the link in the card's bottom text and picks 15 minutes in the dialog that opens. It then
 * expects 15 in the settings and the card text to show the window start as a 12-hour time.
 * SettingsTab's tap and settings helpers are reused here for views outside settings.
 */
package app.ui.settings.injection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsTab;
import app.start.ProgramStart;

/** The wake-up range chosen in the alarm card's dialog is stored and shown on the card. */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerDialogFragmentTest {

    @Test
    public void rangeChosenFromTheAlarmCardIsStoredAndShown() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        // Tapping the switch turns the alarm on, and the test then expects the bottom description
        // to hold a clickable span.
        SettingsTab.tap(activity, ViewIds.switchAlarm);
        // The first ClickableSpan in this text is clicked directly, because Robolectric does not
        // turn a tap into a span click.
        TextView window = activity.findViewById(R.id.tvAlarmBottomDesc);
        ((Spanned) window.getText()).getSpans(0, window.length(), ClickableSpan.class)[0].onClick(window);
        // Lets the dialog fragment be added and its dialog shown before it is looked up.
        ProgramStart.idle();

        AlarmsFragment alarms = (AlarmsFragment) SettingsTab.screen(activity);
        // The dialog is looked up in the alarms fragment's child manager under the tag made from
        // its simple class name.
        SleepTimerDialogFragment dialog = (SleepTimerDialogFragment) alarms.getChildFragmentManager()
                .findFragmentByTag(SleepTimerDialogFragment.class.getSimpleName());
        AlertDialog shown = (AlertDialog) dialog.getDialog();
        SettingsTab.tap(shown.findViewById(R.id.rb15min));
        // The positive button saves the choice. The radio tap alone is not what the assertion
        // below depends on.
        SettingsTab.tap(shown.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals(15, SettingsTab.settings().getAlarmRange());
        int alarm = ((AlarmTimePicker) activity.findViewById(ViewIds.alarmPicker)).getTimeInMinutes24();
        // The window opens 15 minutes before the alarm. For an 8:00 alarm that is 480 - 15 = 465
        // minutes.
        int start = alarm - 15;
        // Converts to a 12-hour clock without AM/PM. For 465, (7 + 11) % 12 + 1 = 7 and 465 % 60 =
        // 45, giving "07:45". Hour 0 becomes 12, for example 00:30 gives "12:30".
        String startText = String.format("%02d:%02d", (start / 60 + 11) % 12 + 1, start % 60);
        // The start time must come right after ": " in the card text. The message shows the whole
        // text when it does not.
        assertTrue(window.getText() + " starts at " + startText, window.getText().toString().contains(": " + startText));
    }
}

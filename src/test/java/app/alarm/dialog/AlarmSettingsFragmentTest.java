/*
 * Drives the alarm editor inside MainActivity under Robolectric after ProgramStart skips
 * onboarding. The editor is reached through the footer for a new alarm or the settings icon for
 * the card's alarm. Each UI action is followed by idle() so fragments and dialogs settle, and by
 * runServices() before storedAlarms() is read, so saving and scheduling have finished. Row
 * positions index the editor's list: 0 time, 1 days, 2 volume, 3 sound, 4 the switch behind
 * isSnoozeEnabled, 6 duration. current() picks the alarm with the newest scheduledTime, which each
 * save advances, so checks after a save read the alarm just edited.
 */
package app.alarm.dialog;

import static com.brivirel.gm.alarm.impl.AlarmDevice.alarmClock;
import static com.brivirel.gm.alarm.impl.AlarmDevice.idle;
import static com.brivirel.gm.alarm.impl.AlarmDevice.runServices;
import static com.brivirel.gm.alarm.impl.AlarmDevice.storedAlarms;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.brivirel.gm.alarm.impl.AlarmDevice;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.common.view.picker.AlarmTimePicker;
import com.brivirel.gm.common.view.picker.NumPicker;
import com.brivirel.gm.data.domain.entity.Alarm;
import com.brivirel.gm.data.domain.entity.AlarmSound;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** Create, edit and delete an alarm in the editor. */
@RunWith(RobolectricTestRunner.class)
public class AlarmSettingsFragmentTest {

    @Rule
    public final AlarmDevice device = new AlarmDevice();

    /**
     * Set by start() or by recreate(), and every helper below finds views and fragments through
     * it, so it must point at the live activity.
     */
    private MainActivity activity;

    @Test
    public void newAlarmFromTheFormIsStoredShownAndScheduled() {
        start();
        // The footer opens an empty form for a new alarm.
        activity.findViewById(R.id.vFooter).performClick();
        idle();
        AlarmTimePicker time = (AlarmTimePicker) openRow(0).getDialog().findViewById(R.id.picker);
        time.setHour(5);
        time.setMinute(45);
        // With AM chosen, the stored hour stays 5, as asserted below.
        time.setAm(true);
        ok();
        // dayAt(2) names the day shown at list position 2, which the click below selects.
        int day = AlarmDevice.dayAt(2);
        ListView days = ((AlertDialog) openRow(1).getDialog()).getListView();
        // One click must leave exactly one day selected, which holds only if the new form starts
        // with none.
        days.performItemClick(days.getChildAt(2), 2, 2);
        ok();
        SeekBar volume = openRow(2).getDialog().findViewById(R.id.seekbar);
        // Dragging to half the bar's width must land the volume strictly between 30 and 70.
        drag(volume, 0.5f);
        assertTrue("volume preview plays", AlarmDevice.playing());
        ok();
        ((NumPicker) openRow(6).getDialog().findViewById(R.id.picker)).setValue(15);
        ok();
        // The switch state is read before the click, so the saved value must be its negation.
        boolean vibration = !((CompoundButton) row(4).findViewById(ViewIds.switchBtn)).isChecked();
        row(4).performClick();
        row(3).performClick();
        idle();
        assertEquals("built-in sounds first", 0, ((ViewPager) activity.findViewById(ViewIds.pager)).getCurrentItem());
        RecyclerView sounds = fragment().getChildFragmentManager().getFragments().get(0).getView().findViewById(ViewIds.list);
        // Row 1 of the built-in list is the sound later asserted by name.
        shown(sounds, 1).performClick();
        activity.onBackPressed();
        idle();
        // menuCreate saves the new form, and runServices then lets the save and scheduling run.
        Shadows.shadowOf(activity).clickMenuItem(R.id.menuCreate);
        runServices();

        List<Alarm> alarms = storedAlarms();
        // The two stored defaults plus the new alarm make 3.
        assertEquals(3, alarms.size());
        Alarm created = current();
        assertEquals(5, created.getHour());
        assertEquals(45, created.getMinute());
        assertTrue(created.getDays().get(day) && created.getDays().countSelected() == 1);
        assertTrue(created.getVolume() > 30 && created.getVolume() < 70);
        assertEquals(15, created.getDuration());
        assertEquals(vibration, created.isSnoozeEnabled());
        assertEquals("Birds of Song", created.getSound().getName());
        assertTrue(created.isEnabled());
        // The form closed; the card shows the new alarm and AlarmManager rings it next.
        assertTrue(fragment() instanceof AlarmsFragment);
        // 5 * 60 + 45 = 345 minutes on the card's 24-hour clock.
        assertEquals(5 * 60 + 45, ((AlarmTimePicker) activity.findViewById(ViewIds.alarmPicker)).getTimeInMinutes24());
        assertEquals(AlarmDevice.nextTime(5, 45, created.getDays()), alarmClock().getTriggerAtMs());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Alarm set for"));
    }

    @Test
    public void changedAlarmIsSavedOnBack() {
        start();
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        Alarm before = current();
        row(4).performClick();
        activity.onBackPressed();
        runServices();

        Alarm after = current();
        assertEquals(before.getId(), after.getId());
        assertEquals(!before.isSnoozeEnabled(), after.isSnoozeEnabled());
        // Back saves and restamps scheduledTime, which is how current() still finds this alarm.
        assertTrue(after.getScheduledTime() > before.getScheduledTime());
        assertTrue(fragment() instanceof AlarmsFragment);
    }

    @Test
    public void changeSurvivesRecreatingTheEditorAndIsSavedOnBack() {
        // The controller is kept because recreate() is needed later; start() would discard it.
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        activity = main.get();
        runServices();
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        Alarm before = current();
        row(4).performClick();
        // Rotation: the editor comes back with a fresh presenter and the saved form.
        activity = main.recreate().get();
        idle();
        // Back on the recreated activity must still save the toggle made before recreation, which
        // needs the form state restored.
        activity.onBackPressed();
        runServices();

        Alarm after = current();
        assertEquals(before.getId(), after.getId());
        assertEquals(!before.isSnoozeEnabled(), after.isSnoozeEnabled());
    }

    @Test
    public void cancellingTheVolumeDialogLeavesTheAlarmStreamVolume() {
        start();
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The stream is set to 5 before the editor opens, so any change the dialog leaves behind
        // would show as another value.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 5, 0);
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        AlertDialog dialog = (AlertDialog) openRow(2).getDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_ALARM));
    }

    @Test
    public void soundPickedFromTheDeviceMusicIsSaved() {
        // The columns come from the fragment's own projection, so the row is written in that
        // order. The saved name "Band - Morning" joins the third value, a dash and the second.
        MatrixCursor tracks = new MatrixCursor(MusicTrackFragment.getProjection());
        tracks.addRow(new Object[] {7L, "Morning", "Band", "/sdcard/Music/morning.mp3"});
        // Every query to the media authority returns the same cursor, whatever URI or selection it
        // asks for.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override public boolean onCreate() { return true; }
            @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return tracks; }
            @Override public String getType(Uri uri) { return null; }
            @Override public Uri insert(Uri uri, ContentValues values) { return null; }
            @Override public int delete(Uri uri, String s, String[] a) { return 0; }
            @Override public int update(Uri uri, ContentValues values, String s, String[] a) { return 0; }
        });
        start();
        // Granted before the sound picker opens.
        Shadows.shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        row(3).performClick();
        idle();
        ((TabLayout) activity.findViewById(ViewIds.tabs)).getTabAt(1).select();
        idle();
        RecyclerView music = fragment().getChildFragmentManager().getFragments().get(1).getView().findViewById(ViewIds.list);
        shown(music, 0).performClick();
        // The first back closes the picker; the second leaves the editor and saves.
        activity.onBackPressed();
        idle();
        activity.onBackPressed();
        runServices();

        AlarmSound sound = current().getSound();
        assertEquals("/sdcard/Music/morning.mp3", sound.getUri());
        assertEquals("Band - Morning", sound.getName());
        assertFalse(sound.isDefaultSound());
    }

    @Test
    public void unchangedAlarmIsStampedAndANewFormLeftEmptyStoresNothing() {
        start();
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        Alarm before = current();
        activity.onBackPressed();
        runServices();
        // The code saves on back either way: the alarm becomes the one edited last.
        assertTrue(current().getScheduledTime() > before.getScheduledTime());
        assertTrue(fragment() instanceof AlarmsFragment);

        // A fresh form left untouched: back must not add a row, so the count stays at the two
        // defaults.
        activity.findViewById(R.id.vFooter).performClick();
        idle();
        activity.onBackPressed();
        runServices();
        assertEquals(2, storedAlarms().size());
        assertTrue(fragment() instanceof AlarmsFragment);
    }

    @Test
    public void deletedAlarmIsGoneAndTheOnlyOneIsReplacedByADisabledDefault() {
        start();
        // The alarm on the card, which the settings icon opens.
        long shown = current().getId();
        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menuDelete);
        runServices();
        List<Alarm> left = storedAlarms();
        assertEquals(1, left.size());
        long only = left.get(0).getId();
        assertTrue(only != shown);
        // The side menu's list, which tells the editor whether an alarm is the only one, follows.
        RecyclerView menu = activity.findViewById(R.id.rvAlarms);
        // Waits until the side menu shows one alarm. Deleting before then could find the editor
        // still treating this alarm as one of two.
        AlarmDevice.await(() -> menu.getAdapter().getItemCount() == 1);

        activity.findViewById(ViewIds.imvSettings).performClick();
        idle();
        Shadows.shadowOf(activity).clickMenuItem(R.id.menuDelete);
        runServices();
        left = storedAlarms();
        assertEquals(1, left.size());
        // Deleting the only alarm stores a new, disabled one with a new id, and a null
        // alarmClock() shows nothing is scheduled.
        assertTrue(left.get(0).getId() != only);
        assertFalse(left.get(0).isEnabled());
        assertNull(alarmClock());
    }

    private void start() {
        activity = ProgramStart.startPastOnboarding().get();
        runServices();
    }

    private Fragment fragment() {
        // lContent holds the current screen's fragment; the editor and the alarm list replace each
        // other there.
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    /** The alarm edited last, which the card shows. */
    private static Alarm current() {
        // The strict greater-than keeps the first of equal stamps, and with no stored alarm the
        // method returns null.
        Alarm latest = null;
        for (Alarm alarm : storedAlarms()) {
            if (latest == null || alarm.getScheduledTime() > latest.getScheduledTime()) {
                latest = alarm;
            }
        }
        return latest;
    }

    private android.view.View row(int position) {
        // Scrolling first makes the list bind that position, since only laid-out rows have a view
        // holder.
        RecyclerView rows = fragment().getView().findViewById(ViewIds.list);
        rows.scrollToPosition(position);
        return shown(rows, position);
    }

    /** The list's row at position once it is laid out (a busy machine may take a few frames). */
    private static android.view.View shown(RecyclerView list, int position) {
        // At most 101 idle passes. If the row never binds, itemView is read from null and fails
        // with a NullPointerException.
        idle();
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            idle();
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private DialogFragment openRow(int position) {
        // Assumes the dialog this row opens becomes the first fragment in the editor's child
        // manager, with no other dialog still open.
        row(position).performClick();
        idle();
        return (DialogFragment) fragment().getChildFragmentManager().getFragments().get(0);
    }

    private void ok() {
        // Presses OK on the dialog found by the same first-child rule as openRow.
        DialogFragment dialog = (DialogFragment) fragment().getChildFragmentManager().getFragments().get(0);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void drag(SeekBar bar, float to) {
        // Touches down at x=1 near the left edge, moves to the given fraction of the width, then
        // lifts, 50 ms apart at mid-height. With a width of 400 and to = 0.5, the thumb ends at
        // x=200.
        long down = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * to, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, bar.getWidth() * to, y, 0));
        idle();
    }
}

/*
 * Exercises a night's detail screens against nights saved through SavedNights. The tests cover the
 * result screen reached by the end-of-tracking intent, deleting a night from the statistics tab,
 * and the example night shown until a real night exists. Figures asserted on screen are traced
 * back to the phase minutes each test saves.
 */
package app.gm.stats.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.statistic.impl.graph.SleepStatsView;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.alarm.data.SleepNoteDataSource;
import app.di.factory.ConfigFactory;
import app.di.factory.SleepNoteDataSourceFactory;
import app.di.factory.SleepNoteMapperFactory;
import app.di.factory.SleepNoteRepositoryFactory;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** A night's result, deleting a night, and the demo night before the first one. */
@RunWith(RobolectricTestRunner.class)
public class SleepStatsFragmentTest {

    private static final long HOUR = 60 * SavedNights.MINUTE;

    @Test
    public void resultAfterTrackingShowsTheTotalsComputedFromItsPhases() {
        // AWAKE totals 20 + 10 = 30 min, LITE 100 + 200 = 300 min and DEEP 90 min. They show as
        // "0:30", "05:00" and "01:30". Light and deep together make 390 min, the "6h 30m" in
        // tvTimeInBed.
        SleepRecord night = SavedNights.save(System.currentTimeMillis() - 8 * HOUR,
                SleepPhase.AWAKE, 20, SleepPhase.LITE, 100, SleepPhase.DEEP, 90, SleepPhase.LITE, 200, SleepPhase.AWAKE, 10);

        // The result opens with the intent the tracking sends when it ends the night.
        MainActivity activity = Screens.startPastOnboarding(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("action", 6).putExtra("sleep_id", night.getRecordId())).get();
        // The intent opens the detail fragment directly, not the statistics tab.
        assertTrue(Screens.current(activity) instanceof SleepDetailFragment);
        // The stats view appears only after the screen has loaded the night, so the test polls for
        // it.
        Screens.until(() -> activity.findViewById(ViewIds.sleepStatsView) != null);

        // Searches from the root view, so values in cards beside the stats view are found too.
        View row = activity.findViewById(ViewIds.sleepStatsView).getRootView();
        assertEquals(Arrays.asList("0:30", "05:00", "01:30", "8h", "6h 30m"), Arrays.asList(
                Screens.text(row, ViewIds.tvAwakeTime), Screens.text(row, ViewIds.tvLightTime), Screens.text(row, ViewIds.tvDeepTime),
                Screens.text(row, ViewIds.tvSleepGoal), Screens.text(row, ViewIds.tvTimeInBed)));
        // The phases graph: one bar per phase, in its phase's colour.
        List<Integer> colors = ((BarChart) ((SleepStatsView) activity.findViewById(ViewIds.sleepStatsView)).getChildAt(0))
                .getData().getDataSets().get(0).getColors();
        int awake = activity.getColor(com.cxinc.app.sxv3.R.color.phaseAwake);
        int light = activity.getColor(com.cxinc.app.sxv3.R.color.phaseLite);
        // Five saved samples give five bars in saved order: awake, light, deep, light, awake.
        assertEquals(Arrays.asList(awake, light, activity.getColor(com.cxinc.app.sxv3.R.color.phaseDeep), light, awake), colors);
        // Without the microphone permission the recordings card asks for it; no delete link after tracking.
        assertTrue(Screens.shown(activity, "Allow recording"));
        assertFalse(Screens.shown(activity, "Delete sleep data"));
    }

    @Test
    public void deletingANightLeavesNoRowOrFileBehind() throws Exception {
        // The night also gets a 40 s clip and a note link, so deleting it must clear rows in four
        // stores plus one file.
        SleepRecord night = SavedNights.save(System.currentTimeMillis() - 8 * HOUR, SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), SavedNights.clip(night, 30, 40).getFileName());
        // The new note's timestamp serves as its id in the link row.
        long noteId = SleepNoteRepositoryFactory.create(SleepNoteMapperFactory.create()).get().createSleepNote("Late tea")
                .blockingGet().getTimestamp();
        SleepNoteDataSource noteLinks = SleepNoteDataSourceFactory.create(ConfigFactory.create()).get();
        noteLinks.insertSleepNote(night.getRecordId(), noteId).blockingGet();
        // With the permission granted, the recordings card shows its summary instead of the
        // request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Statistics");
        Screens.until(() -> activity.findViewById(ViewIds.daysContainer) != null);
        ((ViewGroup) activity.findViewById(ViewIds.daysContainer)).getChildAt(0).performClick();
        // The recordings summary: one clip of 40 s.
        Screens.until(() -> Screens.shown(activity, "Total 0m 40s"));

        Screens.tap(activity, "Delete sleep data");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming starts the deletion; the idle lets it finish before the stores are read.
        ProgramStart.idle();

        // Each store is read directly, so a row left in any of them fails the test even when the
        // screen looks empty.
        assertTrue(SavedNights.sleeps().getAllSleeps().blockingFirst().isEmpty());
        assertTrue(SavedNights.phases().getAlarmTimes(night.getRecordId()).blockingFirst().isEmpty());
        assertTrue(SavedNights.snores().getSnoresBySleep(night.getRecordId()).blockingFirst().isEmpty());
        assertFalse(clip.exists());
        assertTrue(noteLinks.getAllRenleFen().blockingFirst().isEmpty());
        // With no night left the screen goes back, and the statistics tab shows the example night.
        assertTrue(Screens.current(activity) instanceof SleepStatsDemoFragment);
    }

    @Test
    public void statisticsTabShowsTheExampleNightUntilTheFirstRealOne() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.tapTab(activity, "Statistics");
        assertTrue(Screens.current(activity) instanceof SleepStatsDemoFragment);
        // The example screen draws its chart with no saved night at all.
        assertEquals(31, ((BarChart) ((SleepStatsView) activity.findViewById(ViewIds.sleepStatsView)).getChildAt(0))
                .getData().getEntryCount());

        // Switching away to Alarm and back reopens the tab, which then finds the saved night and
        // shows StatsFragment instead of the example.
        SavedNights.save(System.currentTimeMillis() - 8 * HOUR, SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        Screens.tapTab(activity, "Alarm");
        Screens.tapTab(activity, "Statistics");
        assertTrue(Screens.current(activity) instanceof StatsFragment);
    }
}

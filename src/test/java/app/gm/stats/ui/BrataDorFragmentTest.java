package app.gm.stats.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.StandIns;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/** A night's recordings, listed, played and deleted (editing is premium). */
@RunWith(NewProcessRunner.class)
public class BrataDorFragmentTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void recordingsPlayAndDeleteWithTheirFiles() throws Exception {
        List<DataSource> played = new ArrayList<>();
        // Records every source the shadow media player prepares; each one reports 40 000 ms long
        // with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(40_000, 0);
        });
        // Phases of 200 + 200 minutes, starting eight hours ago, so the night has finished before
        // now.
        SleepRecord night = SavedNights.save(System.currentTimeMillis() - 8 * 60 * SavedNights.MINUTE,
                SleepPhase.LITE, 200, SleepPhase.DEEP, 200);
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        // Clips at minute 30 for 40 s and at minute 60 for 30 s. Together they make 70 s, the
        // "Total 1m 10s" the day screen must show below.
        File first = new File(dir, SavedNights.clip(night, 30, 40).getFileName());
        File second = new File(dir, SavedNights.clip(night, 60, 30).getFileName());
        // Granted before start, so the day screen shows the recordings summary rather than the
        // permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        Screens.buyPremium(activity);
        Screens.tapTab(activity, "Statistics");
        Screens.until(() -> activity.findViewById(ViewIds.daysContainer) != null);
        ((ViewGroup) activity.findViewById(ViewIds.daysContainer)).getChildAt(0).performClick();
        Screens.until(() -> Screens.shown(activity, "Total 1m 10s"));
        activity.findViewById(ViewIds.btnSleepRecordings).performClick();
        ProgramStart.idle();
        assertTrue(Screens.current(activity) instanceof BrataDorFragment);
        RecyclerView list = activity.findViewById(ViewIds.rvSounds);
        Screens.until(() -> list.getChildCount() == 2);

        // Row 0 is the earlier clip. Only its path reaching the player proves the tap played that
        // row alone.
        list.getChildAt(0).findViewById(ViewIds.imbPlayPause).performClick();
        ProgramStart.idle();
        assertEquals(Collections.singletonList(DataSource.toDataSource(first.getPath())), played);

        // Edit mode offers delete on each row; deleting the first removes its row and its file.
        Shadows.shadowOf(activity).clickMenuItem(R.id.menuEdit);
        ProgramStart.idle();
        list.getChildAt(0).findViewById(ViewIds.btnDelete).performClick();
        confirm();
        // Polls the stored rows until exactly one remains; only then must the deleted clip's file
        // be gone.
        Screens.until(() -> SavedNights.snores().getSnoresBySleep(night.getRecordId()).blockingFirst().size() == 1);
        assertFalse(first.exists());

        // Deleting all goes back to the night once none is left.
        activity.findViewById(ViewIds.btnDeleteAll).performClick();
        confirm();
        Screens.until(() -> Screens.current(activity) instanceof SleepStatsFragment);
        assertTrue(SavedNights.snores().getSnoresBySleep(night.getRecordId()).blockingFirst().isEmpty());
        assertFalse(second.exists());
    }

    /**
     * Idles first so the dialog opened by the click is showing, confirms with the positive button,
     * then idles again so the deletion it starts runs before the caller checks.
     */
    private static void confirm() {
        ProgramStart.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgramStart.idle();
    }
}

/*
 * Helpers the settings tests share to drive the app as a user would: start past onboarding, tap
 * the fourth bottom-menu item, tap views and go back, then read the fragment and texts of the
 * content area. Every tap and back is followed by ProgramStart.idle, so work posted by the click
 * has run before a test asserts. The helpers also seed stored snore clips, read the app's own
 * settings object, inspect and run started services, and poll conditions that depend on background
 * work.
 */
package app.settings.fragment;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivirel.gm.app.App;
import com.brivirel.gm.data.domain.entity.SnoreRecording;
import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.di.factory.GsonStorageFactory;
import app.di.factory.StorageRecordFactory;
import app.playlist.TimerSettings;
import app.start.ProgramStart;

/** Reaches the settings tab and its screens from the program's start, as a user does. */
public final class SettingsTab {

    private SettingsTab() {
    }

    /** Starts the program and taps the settings tab. */
    public static MainActivity open() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        openIn(activity);
        return activity;
    }

    public static void openIn(MainActivity activity) {
        // The settings tab is the child at index 3, the fourth item, of the bottom menu;
        // reordering the menu breaks every test that uses this.
        tap(((ViewGroup) activity.findViewById(R.id.bottomMenu)).getChildAt(3));
    }

    public static void tap(MainActivity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static void tap(View view) {
        view.performClick();
        // Idling after the click lets fragment transactions and posted messages finish before the
        // caller looks at the screen.
        ProgramStart.idle();
    }

    public static void back(MainActivity activity) {
        activity.onBackPressed();
        ProgramStart.idle();
    }

    public static Fragment screen(MainActivity activity) {
        // The current screen is whichever fragment the manager holds in the lContent container, or
        // null if there is none.
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    public static List<String> texts(MainActivity activity) {
        return ProgramStart.visibleTexts(activity.findViewById(R.id.lContent));
    }

    /** The row of a list that shows text, scrolled into view. */
    public static View rowWithText(RecyclerView list, String text) {
        // A RecyclerView only has children for rows on screen, so each adapter position is
        // scrolled to and the attached children are searched again; the first match wins. An empty
        // adapter or no match ends in an AssertionError.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            list.scrollToPosition(position);
            ProgramStart.idle();
            for (int i = 0; i < list.getChildCount(); i++) {
                if (ProgramStart.visibleTexts(list.getChildAt(i)).contains(text)) {
                    return list.getChildAt(i);
                }
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Lets the display draw frames for the given time, as it does while views animate. */
    public static void frames(MainActivity activity, int millis) {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size, so the view must already be laid out: a zero
        // width or height makes createBitmap throw.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Steps of 16 ms round the time up. 100 ms gives frames at 0, 16 … 96, seven in all, and
        // 112 ms of main-looper time; 0 ms draws nothing.
        for (int passed = 0; passed < millis; passed += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            root.draw(canvas);
        }
        ProgramStart.idle();
    }

    /** The settings the app itself stores and reads. */
    public static TimerSettings settings() {
        // Casts the application to App, so this works only where App is the running application.
        return ((App) RuntimeEnvironment.getApplication()).settings;
    }

    /** A snore clip that started at startTime: its row in the store and its file of the given size. */
    public static File saveClip(long startTime, int bytes) throws IOException {
        SnoreRecording clip = new SnoreRecording();
        clip.setStartTime(startTime);
        clip.setEndTime(startTime + 60_000L);
        // The clip lasts one minute and its file is named start_end.amr: a start of 1000 gives
        // 1000_61000.amr. Two clips with the same start share one file.
        clip.setFileName(startTime + "_" + (startTime + 60_000L) + ".amr");
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), clip.getFileName());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a zero-filled array of the given length, so the file size equals bytes.
            out.write(new byte[bytes]);
        }
        // The row is written through the app's storage factories. blockingAwait returns only once
        // the save has completed, so the clip is stored before the screen opened next reads it.
        StorageRecordFactory.create(GsonStorageFactory.create(Gson::new)).get().saveSnore(clip).blockingAwait();
        return file;
    }

    /** The commands the app has started the service with, oldest first. */
    public static List<Intent> started(Class<? extends Service> service, String action) {
        // Keeps only intents whose component class name is the service's and whose action matches;
        // intents for other services or actions are dropped.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .filter(intent -> service.getName().equals(intent.getComponent().getClassName()) && action.equals(intent.getAction()))
                .collect(Collectors.toList());
    }

    /** Runs an intent service on a command as Android does, and waits for its worker thread. */
    public static void run(Class<? extends Service> service, Intent command) {
        // startCommand is given flags 0 and start id 1.
        Robolectric.buildService(service, command).create().startCommand(0, 1);
        // Every looper except the main one is idled, which runs the work queued on the service's
        // worker looper. The main looper is idled last for anything posted back.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                Shadows.shadowOf(looper).idle();
            }
        }
        ProgramStart.idle();
    }

    /** Runs the main looper until the condition holds (work on background threads), at most 5 s. */
    public static void waitFor(BooleanSupplier condition) {
        // Checks the condition before each idle and stops as soon as it holds. After 50 idles it
        // returns without failing, leaving the caller's own assertion to report the problem.
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            ProgramStart.idle();
        }
    }
}

/*
 * Checks FLAG_KEEP_SCREEN_ON on MainActivity's window as the looper clock advances. Each test
 * routes RxJava's computation scheduler onto the main thread after startup, so the lock delay runs
 * when ShadowLooper advances the main looper, and the handler is cleared afterwards. Restarting
 * the activity through pause, stop, start and resume starts the period the assertions measure
 * from.
 */
package app.core.prefs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The main screen keeps the screen on for as long as the auto-lock setting says (30
 * minutes on battery unless set). The app's clock (TimeProviderImpl) reads Robolectric's clock, and
 * the lock timer runs on the main looper, so the looper's clock is the one time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brivirel.gm.alarm.impl")
public class ScreenLockControllerTest {

    @After
    public void realTimers() {
        // Clears the handler so later tests get RxJava's real computation scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(null);
    }

    @Test
    public void screenStaysOnForTheAutoLockDelayAndAgainAfterATouch() {
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        // Set after startup but before the restart, so the timer started on resume runs on the
        // main thread.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        // The screen goes off and on again, as at night.
        main.pause().stop().start().resume();
        ProgramStart.idle();

        // 29 minutes is inside the 30-minute default, so the flag stays; two more minutes make 31,
        // past the default, and the flag clears.
        ShadowLooper.idleMainLooper(29, TimeUnit.MINUTES);
        assertTrue(keptOn(main.get()));
        ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
        assertFalse(keptOn(main.get()));

        // A touch sets the flag again at once, without advancing the clock.
        main.get().onUserInteraction();
        assertTrue(keptOn(main.get()));
    }

    @Test
    public void autoLockSetToNeverInTheSettingsKeepsTheScreenOn() {
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> AndroidSchedulers.mainThread());
        main.pause().stop().start().resume();
        ProgramStart.idle();

        MainActivity activity = main.get();
        ((ViewGroup) activity.findViewById(R.id.bottomMenu)).getChildAt(3).performClick();
        ProgramStart.idle();
        activity.findViewById(ViewIds.autolockContainer).performClick();
        ProgramStart.idle();
        // On battery: 30, 40, 50, 60 minutes, then never.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(ViewIds.imbOnBatteryPlus).performClick();
        }
        ProgramStart.idle();

        // 61 minutes is past the largest timed step of 60, so only the never setting can still
        // keep the flag set.
        ShadowLooper.idleMainLooper(61, TimeUnit.MINUTES);
        assertTrue(keptOn(activity));
    }

    /**
     * Tests the single flag bit and ignores other window flags.
     */
    private static boolean keptOn(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}

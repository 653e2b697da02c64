package app.core.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import com.brivirel.gm.main.impl.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsTab;
import app.start.ProgramStart;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Issue 12: auto-lock minutes set on their screen are stored and shown; the main screen keeps the
 * screen on for that long, then lets it lock.
 * The app's clock (TimeProviderImpl) is instrumented so that it reads Robolectric's clock; the
 * lock timer runs on Rx's computation scheduler, which the test drives.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.brivirel.gm.alarm.impl")
public class ScreenLockControllerTest {

    private final TestScheduler timers = new TestScheduler();

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void screenStaysOnForTheMinutesSetOnBatteryThenMayLock() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.autolockContainer);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        SettingsTab.tap(activity, ViewIds.imbOnBatteryMinus);
        assertEquals(20, SettingsTab.settings().getLockingOnBattery());
        assertTrue(SettingsTab.texts(activity).contains("20m"));

        pass(19);
        assertTrue(keepsScreenOn(activity));
        pass(1);
        assertFalse(keepsScreenOn(activity));
    }

    @Test
    public void neverLockKeepsTheScreenOn() {
        MainActivity activity = SettingsTab.open();
        SettingsTab.tap(activity, ViewIds.autolockContainer);
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        for (int i = 0; i < 4; i++) {
            SettingsTab.tap(activity, ViewIds.imbOnBatteryPlus);
        }
        assertEquals(-10, SettingsTab.settings().getLockingOnBattery());
        assertTrue(SettingsTab.texts(activity).contains("Never"));

        pass(180);
        assertTrue(keepsScreenOn(activity));
    }

    private void pass(int minutes) {
        ShadowLooper.idleMainLooper(minutes, TimeUnit.MINUTES);
        timers.advanceTimeBy(minutes, TimeUnit.MINUTES);
        ProgramStart.idle();
    }

    private static boolean keepsScreenOn(MainActivity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }
}

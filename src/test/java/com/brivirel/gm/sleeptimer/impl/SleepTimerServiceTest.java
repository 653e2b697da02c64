/*
 * Checks the sleep timer from the sleep screen: starting it plays the chosen noise, takes audio
 * focus and shows an "On" status line in the service's notification. After the set minutes it
 * gives focus back and restores the label, and a stop intent removes the status line. The test
 * installs its TestScheduler before tapping play and advances it together with the main looper,
 * then delivers the intents the app started to a SleepTimerService it builds itself.
 */
package com.brivirel.gm.sleeptimer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivirel.gm.main.impl.MainActivity;
import com.cxinc.app.sxv3.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsTab;
import app.start.ProgramStart;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The sleep timer started on the sleep screen plays the chosen sound for the set minutes,
 * with its notification, then stops. Its countdown runs on Rx's computation scheduler, which the
 * test drives.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTimerServiceTest {

    /**
     * Shared by the permission grants, the service lookups and the notification reading.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only used once a test installs it as the computation scheduler.
     */
    private final TestScheduler timers = new TestScheduler();

    @After
    public void resetSchedulers() {
        // Removes the handler so later tests get real schedulers.
        RxJavaPlugins.reset();
    }

    private MainActivity startTracking() {
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports a 60 000 ms length, so a player can prepare without real
        // files.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        // The first tap explains tracking without an alarm, the second starts it.
        SettingsTab.tap(activity, R.id.btnStartTracking);
        SettingsTab.tap(activity, R.id.btnStartTracking);
        return activity;
    }

    @Test
    public void chosenSoundPlaysForTheSetMinutesThenStops() {
        SettingsTab.settings().setTimerNoise(3);
        SettingsTab.settings().setSleepTimerDuration(5);
        MainActivity activity = startTracking();
        // Installed before play is tapped, so the countdown subscribes to the test scheduler.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timers);
        SettingsTab.tap(activity, ViewIds.imbPlayPause);

        TextView playing = activity.findViewById(ViewIds.btnMusicForSleep);
        // The label changes to the chosen sound's name once play is tapped.
        assertEquals("Rain and thunder", playing.getText().toString());
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        assertNotNull(Shadows.shadowOf(audio).getLastAudioFocusRequest());
        // Builds the service from the intent that SettingsTab.started returns first for the
        // "start" action, so the command it runs is the one the screen sent.
        ServiceController<SleepTimerService> service = Robolectric.buildService(SleepTimerService.class,
                SettingsTab.started(SleepTimerService.class, "start").get(0)).create();
        service.startCommand(0, 1);
        assertEquals("On", timerStatus());

        // Moves the main looper and the Rx scheduler by the same five minutes, which matches
        // setSleepTimerDuration(5).
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        timers.advanceTimeBy(5, TimeUnit.MINUTES);
        ProgramStart.idle();

        // After the countdown the label returns to its default and the audio focus is given back.
        assertEquals("Music for sleep", playing.getText().toString());
        assertNotNull(Shadows.shadowOf(audio).getLastAbandonedAudioFocusListener());
        // The same service instance receives the "stop" intent as its second start.
        service.withIntent(SettingsTab.started(SleepTimerService.class, "stop").get(0)).startCommand(0, 2);
        assertNull(timerStatus());
    }

    @Test
    public void sleepScreenOffersNoTimerWhileNightMusicIsOff() {
        SettingsTab.settings().setTimerActive(false);
        MainActivity activity = startTracking();

        // With setTimerActive(false) the play/pause button stays gone.
        assertEquals(View.GONE, activity.findViewById(ViewIds.imbPlayPause).getVisibility());
    }

    /** The sleep-timer line of the app's status notification, or null when none is shown. */
    private String timerStatus() {
        // Takes the first notification that has a custom content view; those without one are
        // skipped.
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : Shadows.shadowOf(manager).getAllNotifications()) {
            if (notification.contentView != null) {
                // Inflates the RemoteViews into a throwaway FrameLayout in order to read the
                // status TextView.
                View status = notification.contentView.apply(app, new FrameLayout(app));
                return ((TextView) status.findViewById(R.id.txtSleepTimerStatus)).getText().toString();
            }
        }
        return null;
    }
}

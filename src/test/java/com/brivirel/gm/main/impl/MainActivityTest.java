/*
 * Each test starts MainActivity through ProgramStart, either past onboarding or with an intent
 * carrying an integer "action", and checks which fragment sits in the content container. Before
 * the start, nights are stored through the app's repository or SavedNights, and flags are set in
 * SleepPreferences. These steer what the activity does at start, such as starting the sleep
 * service with a given action. Helpers tap bottom-menu children by position, read the visible
 * texts of the content, and pop the back stack to see the screen below.
 */
package com.brivirel.gm.main.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.AppEvent;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.common.fragment.GmHelpFragment;
import com.brivirel.gm.data.domain.entity.SleepPhase;
import com.brivirel.gm.data.domain.entity.SleepRecord;
import com.brivirel.gm.data.domain.entity.SleepStatus;
import com.brivirel.gm.ring.impl.RingFragment;
import com.cxinc.app.sxv3.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.List;

import app.core.prefs.SleepPreferences;
import app.di.factory.StorageDaoFactory;
import app.di.factory.StorageHelperFactory;
import app.gm.stats.ui.SavedNights;
import app.gm.stats.ui.SleepDetailFragment;
import app.gm.stats.ui.SleepStatsDemoFragment;
import app.gm.stats.ui.StatsFragment;
import app.resources.ids.ViewIds;
import app.settings.fragment.SettingsFragment;
import app.sleep.ui.SleepTrackerFragment;
import app.start.ProgramStart;
import e.f.a.u.c.trends.TrendsFragment;

/** The main screen's tabs, intent routing, back, tutorials, onboarding gate and recovery. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One hour in milliseconds, used to place nights relative to now.
     */
    private static final long HOUR = 3_600_000L;

    @Test
    public void tabTapShowsItsScreenAndLogsTheTap() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        List<String> events = new ArrayList<>();
        // Only events whose names end in "Icon Pushed" are kept, each marked when its "Marketing"
        // value is "true".
        BrivirelSdk.registerEventInterceptor(event -> {
            if (event.getName().endsWith("Icon Pushed")) {
                events.add(describe(event));
            }
        });

        tapTab(activity, 1);
        // No night is stored yet, so the statistics tab shows the example night.
        assertTrue(screen(activity) instanceof SleepStatsDemoFragment);
        tapTab(activity, 2);
        assertTrue(screen(activity) instanceof TrendsFragment);
        assertTrue(texts(activity).contains("Trends"));
        tapTab(activity, 3);
        assertTrue(screen(activity) instanceof SettingsFragment);
        tapTab(activity, 0);
        assertTrue(screen(activity) instanceof AlarmsFragment);

        // The statistics, trends and settings taps log the bar event marked as marketing; the
        // alarms tab logs its own event without the mark.
        assertEquals("[Bar Icon Pushed (marketing), Bar Icon Pushed (marketing), Bar Icon Pushed (marketing), Alarm Icon Pushed]",
                events.toString());
    }

    @Test
    public void statisticsTabShowsTheWeekOnceANightIsStored() {
        long end = System.currentTimeMillis() - HOUR;
        // A completed eight-hour night that ended an hour ago, stored before the app starts.
        saveNight(SleepStatus.COMPLETED, end - 8 * HOUR, end);
        MainActivity activity = ProgramStart.startPastOnboarding().get();

        tapTab(activity, 1);

        assertTrue(screen(activity) instanceof StatsFragment);
    }

    @Test
    public void ringActionOpensTheRingScreenOverTheAlarms() {
        // Action 3 pushes the ring screen over the alarms, which is why there is exactly one
        // back-stack entry.
        MainActivity activity = ProgramStart.start(action(3)).get();

        assertTrue(screen(activity) instanceof RingFragment);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // bottomFragmentOf pops the back stack, so this check must come last.
        assertEquals("AlarmsFragment", bottomFragmentOf(activity));
    }

    @Test
    public void sleepDetailActionOpensThatNightsResult() {
        SleepRecord night = SavedNights.save(System.currentTimeMillis() - 9 * HOUR, SleepPhase.LITE, 200, SleepPhase.DEEP, 280);

        // Action 6 carries the stored record's id under "sleep_id"; onboarding comes first, so
        // leaveOnboarding gets a page callback that does nothing.
        MainActivity activity = ProgramStart.leaveOnboarding(ProgramStart.start(action(6).putExtra("sleep_id", night.getRecordId())), page -> { }).get();

        assertTrue(screen(activity) instanceof SleepDetailFragment);
        // The night holds 200 minutes of light and 280 of deep sleep, shown as 03:20 and 04:40.
        assertTrue(texts(activity).toString(), texts(activity).containsAll(List.of("Sleep statistics", "03:20", "04:40")));
    }

    @Test
    public void routingRules() {
        // A task relaunched from recents does not replay its action.
        MainActivity fromRecents = ProgramStart.start(action(3).addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).get();
        assertTrue(screen(fromRecents) instanceof AlarmsFragment);
        // 5 comes from the status notification of a pending alarm: the alarms.
        assertTrue(screen(ProgramStart.start(action(5)).get()) instanceof AlarmsFragment);

        // A ringing alarm wins over the action asked for.
        ActivityController<MainActivity> main = ProgramStart.start();
        // Marks the last edited alarm as ringing before the new intent arrives.
        main.get().getRingingObserver().updateState(true, main.get().getPresenter().getLastEditedAlarm());
        // Action 4 is asked for, but the ring screen is expected instead.
        main.newIntent(action(4));
        ProgramStart.idle();
        assertTrue(screen(main.get()) instanceof RingFragment);
    }

    @Test
    public void backFromAPushedScreenReturnsToTheOneBelow() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();
        tapTab(activity, 3);
        activity.findViewById(ViewIds.helpContainer).performClick();
        ProgramStart.idle();
        assertTrue(screen(activity) instanceof GmHelpFragment);

        // Up in the toolbar goes back as well.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        ProgramStart.idle();
        assertTrue(screen(activity) instanceof SettingsFragment);
        activity.onBackPressed();
        ProgramStart.idle();
        assertTrue(screen(activity) instanceof AlarmsFragment);
        // With only the alarms screen left, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstAlarmSwitchStartsTheTutorials() {
        MainActivity activity = ProgramStart.startPastOnboarding().get();

        // The first alarm switch opens three tutorial pages in order; each tap on the shadow moves
        // on to the next page.
        activity.findViewById(ViewIds.switchAlarm).performClick();
        ProgramStart.idle();
        assertTrue(texts(activity).contains("Set the time and days of your alarm here"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vBottomTutorialShadow).getVisibility());

        activity.findViewById(R.id.vTutorialShadow).performClick();
        ProgramStart.idle();
        assertTrue(texts(activity).contains("Start tracking with the smart alarm"));

        activity.findViewById(R.id.vTutorialShadow).performClick();
        ProgramStart.idle();
        assertEquals("[Swipe from the left edge to see all your alarms. Tap one to make it the current alarm.]",
                ProgramStart.visibleTexts(activity.findViewById(R.id.multipleAlarmsTutorialPageGroup)).toString());
        // The bottom shadow is hidden once the multiple-alarms page shows.
        assertEquals(View.GONE, activity.findViewById(R.id.vBottomTutorialShadow).getVisibility());

        activity.findViewById(R.id.vMultipleAlarmsTutorialRightShadow).performClick();
        ProgramStart.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.multipleAlarmsTutorialPageGroup).getVisibility());
    }

    @Test
    public void mainScreenWaitsBehindTheOnboardingOfferUntilItIsGoneThrough() {
        ActivityController<MainActivity> main = ProgramStart.start();
        View mainContainer = main.get().findViewById(R.id.mainContainer);
        // The first start launches an offer with source "Onboarding", and the main container stays
        // hidden until it is gone through.
        assertEquals("Onboarding", Shadows.shadowOf(main.get()).peekNextStartedActivity().getStringExtra("source"));
        assertEquals(View.GONE, mainContainer.getVisibility());

        ProgramStart.leaveOnboarding(main, page -> { });
        assertEquals(View.VISIBLE, mainContainer.getVisibility());
    }

    @Test
    public void secondLaunchOpensNoOffer() {
        // The first launch goes through onboarding and is destroyed, so the second start finds
        // onboarding done.
        ProgramStart.startPastOnboarding().pause().stop().destroy();

        ActivityController<MainActivity> second = ProgramStart.start();
        assertNull(Shadows.shadowOf(second.get()).getNextStartedActivity());
        assertEquals(View.VISIBLE, second.get().findViewById(R.id.mainContainer).getVisibility());
    }

    @Test
    public void interruptedNightIsResumedWhenTheAppOpens() {
        long night = saveNight(SleepStatus.SLEEPING, System.currentTimeMillis() - HOUR, 0);
        // A SLEEPING night with no end, together with the active-tracking flag, makes the app
        // resume the night: the service gets "restore" with the night's id.
        new SleepPreferences(RuntimeEnvironment.getApplication()).setSleepTrackingActive(true);

        MainActivity activity = ProgramStart.start().get();

        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("restore", service.getAction());
        assertEquals(night, service.getLongExtra("sleepId", 0));
        assertTrue(screen(activity) instanceof SleepTrackerFragment);
    }

    @Test
    public void nightLeftOverSixteenHoursIsFinished() {
        // 17 hours is past the sixteen-hour limit, so the service gets "finishInterrupted" instead
        // of "restore".
        long night = saveNight(SleepStatus.SLEEPING, System.currentTimeMillis() - 17 * HOUR, 0);
        new SleepPreferences(RuntimeEnvironment.getApplication()).setInterruptedSleep(night);

        ProgramStart.start();

        Intent service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("finishInterrupted", service.getAction());
        assertEquals(night, service.getLongExtra("sleepId", 0));
    }

    @Test
    public void expiredNightsResultIsShownOnce() {
        long end = System.currentTimeMillis() - HOUR;
        long night = saveNight(SleepStatus.COMPLETED, end - 8 * HOUR, end);
        new SleepPreferences(RuntimeEnvironment.getApplication()).setSleepWithExpiredTimeout(night);

        ActivityController<MainActivity> first = ProgramStart.start();
        assertTrue(screen(first.get()) instanceof SleepDetailFragment);
        // After the first start has shown the result, a second start must open on the alarms.
        first.pause().stop().destroy();

        assertTrue(screen(ProgramStart.start().get()) instanceof AlarmsFragment);
    }

    private static Intent action(int code) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("action", code);
    }

    private static void tapTab(MainActivity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.bottomMenu)).getChildAt(position).performClick();
        ProgramStart.idle();
    }

    private static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.lContent);
    }

    private static String bottomFragmentOf(MainActivity activity) {
        // The pop is immediate, so the fragment below is already in the container when it is read.
        activity.getSupportFragmentManager().popBackStackImmediate();
        return screen(activity).getClass().getSimpleName();
    }

    private static List<String> texts(MainActivity activity) {
        return ProgramStart.visibleTexts(activity.findViewById(R.id.lContent));
    }

    private static String describe(AppEvent event) {
        return event.getName() + ("true".equals(event.getData().getString("Marketing")) ? " (marketing)" : "");
    }

    /** Stores a night the way the tracking service does, through the app's own repository. */
    private static long saveNight(SleepStatus status, long start, long end) {
        SleepRecord night = new SleepRecord();
        night.setStatus(status);
        night.setStartTime(start);
        night.setEndTime(end);
        // blockingGet waits for the save to finish, and the id of the returned record is the one
        // the app looks the night up by.
        return StorageDaoFactory.create(StorageHelperFactory.create()).get().saveSleep(night).blockingGet().getRecordId();
    }
}

/*
 * Checks the weather feature from end to end against ForecastServer, a local server started before
 * each test. Its base URL is handed over through a system property. runForecastJob switches
 * weather on and lets arriveAt feed GPS fixes until WeatherPrefs shows an update or a failure. The
 * tests then read the alarm card, the stored hourly items and the ring screen. Expected
 * temperatures are computed from ForecastServer.fahrenheit at the same coordinates, so they follow
 * whatever the server returns.
 */
package com.brivirel.gm.weather.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivirel.gm.alarm.impl.AlarmService;
import com.brivirel.gm.data.domain.entity.SleepMetrics;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.ring.impl.RingService;
import com.cxinc.app.sxv3.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.di.factory.ProvideItemDataSourceFactory;
import app.di.factory.ProvideSleepStatMapperFactory;
import app.resources.ids.ViewIds;
import app.start.ProgramStart;
import app.stub.server.ForecastServer;

/**
 * Weather switched on in settings, the worker asks the forecast server (the local
 * stand-in) for this place, stores the hours and the alarm card shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherWorkerTest {

    /**
     * The place for every GPS fix and every expected temperature, unless a test moves elsewhere.
     */
    private static final double LAT = 50.08;
    private static final double LON = 14.42;
    private static final long HOUR = 3_600_000L;

    private ForecastServer server;

    @Before
    public void startServer() throws Exception {
        server = ForecastServer.start();
        // Set before the program starts, and cleared after the test so that no later test reaches
        // a stopped server.
        System.setProperty("weather.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("weather.base.url");
        server.stop();
    }

    @Test
    @Config(qualifiers = "en-rGB")
    public void forecastOfThisPlaceShowsOnTheAlarmCardAndRingScreenInBritishUnits() {
        // en-rGB selects metric temperature with miles per hour.
        ActivityController<MainActivity> main = runForecastJob();

        // The stand-in gives °F and km/h; in Britain the card shows °C and mph (14.4 km/h = 8 mph).
        long now = System.currentTimeMillis() / HOUR * HOUR;
        // The expected texts start with current temperature, unit, wind and wind unit, followed by
        // six slots three hours apart.
        List<String> expected = new ArrayList<>(Arrays.asList(celsius(now), "°C", "8", "mph"));
        for (int slot = 0; slot < 6; slot++) {
            long time = now + slot * 3 * HOUR;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            // The first slot reads "Now", the others the slot's hour in the default time zone,
            // such as "13:00".
            expected.add(slot == 0 ? "Now" : String.format("%02d:00", calendar.get(Calendar.HOUR_OF_DAY)));
            expected.add(celsius(time) + "°");
        }
        View card = main.get().findViewById(ViewIds.expandableWeatherView);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(expected, ProgramStart.visibleTexts(card));

        // The hours are stored hour by hour: the third day's 3-hour gaps are filled.
        List<SleepMetrics> stored = ProvideItemDataSourceFactory.create(ProvideSleepStatMapperFactory.create())
                .get().getItems().blockingFirst();
        // 1 + 24 + 24 + 22 = 71 items.
        assertEquals(1 + 24 + 24 + 22, stored.size());
        // Starts at index 2: only the first item may sit further than an hour from the next.
        for (int i = 2; i < stored.size(); i++) {
            assertEquals(HOUR, stored.get(i).getLastSync() - stored.get(i - 1).getLastSync());
        }

        // The alarm is switched on and rings: the ring screen shows the time, then the current hour.
        main.get().findViewById(ViewIds.switchAlarm).performClick();
        ProgramStart.idle();
        // Runs the AlarmService and RingService starts that the switch queued.
        runStartedServices();
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        // Takes the intent saved in the next scheduled alarm's PendingIntent and runs AlarmService
        // with it, as the alarm firing would.
        Intent ring = shadowOf(shadowOf(alarms).getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(AlarmService.class, ring).create().startCommand(0, 1);
        ProgramStart.idle();
        runStartedServices();
        // Delivers the activity the ring started, so its fragment is the one in R.id.lContent.
        main.newIntent(shadowOf(app).getNextStartedActivity());
        ProgramStart.idle();
        View ringScreen = main.get().getSupportFragmentManager().findFragmentById(R.id.lContent).requireView();
        assertEquals(Arrays.asList(celsius(now), "°C", "8", "mph"),
                ProgramStart.visibleTexts(ringScreen).subList(1, 5));
    }

    @Test
    public void unreachableServerLeavesTheCardHiddenAndTheFailureNoted() {
        // Stopped before the job runs, so every request fails.
        server.stop();

        ActivityController<MainActivity> main = runForecastJob();

        assertNotEquals(View.VISIBLE, main.get().findViewById(ViewIds.expandableWeatherView).getVisibility());
        // A failure time is recorded, and no location id is stored.
        assertTrue(WeatherPrefs.getLastFailedUpdate() > 0);
        assertNull(WeatherPrefs.getLocationId());
    }

    @Test
    @Config(instrumentedPackages = "com.brivirel.gm.weather.impl.WeatherWorker")
    public void anotherPlaceAnHourLaterShowsOtherWeatherOnTheAlarmCard() {
        // The worker's clock is Robolectric's, set to now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        ActivityController<MainActivity> main = runForecastJob();
        int here = weatherIcon(main);

        // 61 minutes lifts the clock more than an hour past the first update.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(61));
        ((ViewGroup) main.get().findViewById(ViewIds.bottomMenu)).getChildAt(3).performClick();
        // Another place, moved to by way of the settings tab and back.
        arriveAt(main, 41.90, 12.50);

        // The icons are compared by the resource id they were created from.
        assertNotEquals(here, weatherIcon(main));
    }

    /**
     * With location allowed, starts the program, switches weather on in the settings tab and goes
     * back to the alarms tab, which schedules the worker; the GPS gives fixes until the worker has
     * noted an update or a failure.
     */
    private static ActivityController<MainActivity> runForecastJob() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<MainActivity> main = ProgramStart.startPastOnboarding();
        ViewGroup tabs = main.get().findViewById(ViewIds.bottomMenu);
        // Child 3 of the bottom menu is the settings tab.
        tabs.getChildAt(3).performClick();
        ProgramStart.idle();
        main.get().findViewById(ViewIds.swtWeather).performClick();
        arriveAt(main, LAT, LON);
        return main;
    }

    /** Back on the alarms tab, the GPS gives fixes of the place until the worker has noted an update or a failure. */
    private static void arriveAt(ActivityController<MainActivity> main, double lat, double lon) {
        // The last update before any fix, used to notice the next one.
        long updated = WeatherPrefs.getLastUpdate();
        ((ViewGroup) main.get().findViewById(ViewIds.bottomMenu)).getChildAt(0).performClick();
        ProgramStart.idle();

        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stops at the first new update or any recorded failure, or after 100 fixes.
        for (int i = 0; i < 100 && WeatherPrefs.getLastUpdate() == updated && WeatherPrefs.getLastFailedUpdate() == 0; i++) {
            // Each fix carries the current time.
            fix.setTime(System.currentTimeMillis());
            shadowOf(locationManager).simulateLocation(fix);
            ProgramStart.idle();
        }
        // A last idle lets the card pick up what the worker stored.
        ProgramStart.idle();
    }

    private static int weatherIcon(ActivityController<MainActivity> main) {
        return shadowOf(((ImageView) main.get().findViewById(ViewIds.imvNowState)).getDrawable()).getCreatedFromResId();
    }

    /** Runs the alarm and ring services the app started, as the system would. */
    private static void runStartedServices() {
        Intent service;
        // Drains every queued service start. Starts for other services are dropped without
        // running, and each run is followed by an idle so that the starts it queues are handled
        // too.
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            String name = service.getComponent().getClassName();
            if (name.equals(AlarmService.class.getName())) {
                Robolectric.buildService(AlarmService.class, service).create().startCommand(0, 1);
            } else if (name.equals(RingService.class.getName())) {
                Robolectric.buildService(RingService.class, service).create().startCommand(0, 1);
            }
            ProgramStart.idle();
        }
    }

    private static String celsius(long time) {
        // Converts to °C and truncates toward zero: 68 °F gives 20, and 20 °F gives -6.67, which
        // becomes -6. The time is passed in seconds.
        return String.valueOf((int) ((ForecastServer.fahrenheit(LAT, LON, time / 1000) - 32) / 1.8));
    }
}

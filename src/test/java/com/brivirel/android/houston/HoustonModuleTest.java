/*
 * Starts the program with a config server that answers for one track and names two spots. The test
 * then checks that the onboarding spot opens the values onboarding offer, that the main screen
 * shows after the offer is closed, and that the tab-bar banner opens the free-paid offer. It
 * finally checks the stored track id. The servers live for the test class and are stopped
 * afterwards, which restores the properties.
 */
package com.brivirel.android.houston;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.brivirel.gm.alarms.impl.AlarmsFragment;
import com.brivirel.gm.main.impl.MainActivity;
import com.brivirel.gm.sos.freepaid.FreePaidOfferActivity;
import com.brivirel.gm.sos.onboarding.values.ValuesOnboardingOfferActivity;
import com.cxinc.app.sxv3.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.android.controller.ActivityController;

import app.resources.ids.ViewIds;
import app.start.ProgramStart;

/**
 * At start the remote config comes from the config server; its spots are registered
 * and the main screen, kept hidden until then on a first launch, shows.
 */
@RunWith(NewProcessRunner.class)
public class HoustonModuleTest {

    @BeforeClass
    public static void standIns() throws Exception {
        // The Onboarding spot maps to the valuesboarding screen with one product, and the
        // TabBarBanner spot maps to freepaid.
        StandIns.start("TRACK_B", "{\"subscriptionSpots\":{"
                + "\"Onboarding\":{\"screen\":\"valuesboarding\",\"products\":[\"com.brivirel.alarmclock.smart.01y_03dt_3999\"]},"
                + "\"TabBarBanner\":{\"screen\":\"freepaid\"}}}");
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void remoteConfigRegistersItsSpotsAndTheMainScreenShows() throws Exception {
        // Plain start, not startPastOnboarding, because this offer is found by its source extra
        // rather than walked page by page.
        ActivityController<MainActivity> start = ProgramStart.start();
        // Waits up to 10 s, since the offer is only started after the config has arrived from the
        // server.
        Intent onboarding = Screens.offerFor("Onboarding");
        assertEquals(ValuesOnboardingOfferActivity.class.getName(), onboarding.getComponent().getClassName());
        start.pause();
        // The offer is opened and closed without any taps, and main resumes afterwards as it would
        // when the user comes back.
        Screens.open(onboarding).pause().stop().destroy();
        start.resume();
        ProgramStart.idle();

        MainActivity main = start.get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.lContent) instanceof AlarmsFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.mainContainer).getVisibility());
        // The banner opens the offer through its spot, so the check reads the next intent whose
        // source is TabBarBanner.
        Screens.tap(main.findViewById(ViewIds.btnBanner));
        assertEquals(FreePaidOfferActivity.class.getName(), Screens.offerFor("TabBarBanner").getComponent().getClassName());
        // The track id passed to the config server is expected to end up in the attribution
        // storage.
        assertEquals("TRACK_B", new AttributionStorage(main).getLdTrackId());
    }
}

package com.brivirel.braze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;

import com.brivirel.android.NewProcessRunner;
import com.brivirel.android.Screens;
import com.brivirel.android.StandIns;
import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.AppboyInAppMessageManager;
import com.appboy.ui.inappmessage.InAppMessageOperation;
import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;
import com.brivirel.braze.nocreative.NoCreative;
import com.brivirel.gm.sos.itranslate.ItranslateOfferActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

import app.start.ProgramStart;

/**
 * A Braze push the user opens leads to the deeplink spot's offer, told of its campaign.
 * So does a deeplink in-app message.
 */
@RunWith(NewProcessRunner.class)
public class BrazeNotificationReceiverTest {

    @BeforeClass
    public static void standIns() throws Exception {
        StandIns.start(null, null);
    }

    @AfterClass
    public static void stopStandIns() {
        StandIns.stop();
    }

    @Test
    public void openedPushOpensTheDeeplinkOffer() {
        ProgramStart.startPastOnboarding();
        Application app = RuntimeEnvironment.getApplication();

        // The action is built from the package name, so it reaches only this app's receiver; the
        // URI travels in the "uri" extra, which is what later shows up as the campaign's creative
        // name.
        app.sendBroadcast(new Intent(app.getPackageName() + ".intent.APPBOY_NOTIFICATION_OPENED")
                .putExtra("uri", "smartalarmfree://subscribe"));
        Intent offer = Screens.offerFor("Deeplink");
        // The spot must resolve to the offer activity class itself, not to some other screen.
        assertEquals(ItranslateOfferActivity.class.getName(), offer.getComponent().getClassName());
        NoCreative campaign = offer.getParcelableExtra("deep link");
        assertNotNull(campaign);
        assertEquals("smartalarmfree://subscribe", campaign.getCreativeName());
    }

    @Test
    public void deeplinkInAppMessageOpensItsOffer() {
        ProgramStart.startPastOnboarding();
        // The listener is read from the manager's private field by reflection, so the test calls
        // exactly what the app installed, without any message being drawn.
        IInAppMessageManagerListener listener = ReflectionHelpers.getField(AppboyInAppMessageManager.getInstance(), "customListener");
        Map<String, String> extras = new HashMap<>();
        extras.put("campaign_type", "deeplink");
        extras.put("url", "smartalarmfree://subscribe");
        // A minimal message: its extras mark it as a deeplink campaign with its target in "url",
        // and logging a click or an impression simply reports success.
        IInAppMessage message = new IInAppMessage() {
            public Map<String, String> getExtras() {
                return extras;
            }

            public boolean logClick() {
                return true;
            }

            public boolean logImpression() {
                return true;
            }
        };

        // The message itself is not shown: its offer is opened in its place.
        assertEquals(InAppMessageOperation.DISCARD, listener.beforeInAppMessageDisplayed(message));
        // The URI from the "url" extra reaches the offer in the same way the push's "uri" extra
        // did.
        NoCreative campaign = Screens.offerFor("Deeplink").getParcelableExtra("deep link");
        assertEquals("smartalarmfree://subscribe", campaign.getCreativeName());
    }
}

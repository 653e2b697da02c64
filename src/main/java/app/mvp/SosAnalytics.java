/*
 * Static helpers that build analytics events for a premium screen being shown, a premium option
 * being selected and a failed checkout. Each one can attach optional string params and logs the
 * event through the SDK. Each track method calls its log counterpart with no custom params. The
 * screen and option events are dropped with a warning when a required argument is null; the
 * checkout event is always logged.
 */
package app.mvp;

import androidx.annotation.Nullable;

import com.brivirel.android.BrivirelSdk;
import com.brivirel.android.event.manual.PremiumOptionSelectedEvent;
import com.brivirel.android.event.manual.PremiumScreenShownEvent;
import com.brivirel.android.event.AppEvent;
import com.brivirel.android.event.purchase.CheckoutFailedEvent;

import timber.log.Timber;

import java.util.Map;

public final class SosAnalytics {

    /**
     * Attach custom params
     *
     * @param event  AppEvent
     * @param params custom params
     */
    private static void attachParams(AppEvent event, Map<String, String> params) {
        // A null map attaches nothing, and the event is still logged by the caller.
        if (params == null) return;
        // Each map entry becomes one key/value pair attached to the event before it is logged.
        for (Map.Entry<String, String> entry : params.entrySet())
            event.attach(entry.getKey(), entry.getValue());
    }

    /**
     * Use this method to track PremiumScreenShownEvent
     */
    public static void trackPremiumScreenShown(String screenId, String fromScreen) {
        logPremiumScreenShown(screenId, fromScreen, null);
    }

    /**
     * Use this method to track PremiumOptionSelectedEvent
     */
    public static void trackPremiumOptionSelected(String screenId, String productId, String source) {
        logPremiumOptionSelected(screenId, productId, source, null);
    }

    /**
     * Use this method to track CheckoutFailedEvent
     */
    public static void trackCheckoutFailed(String productId, String price, String priceMicros, String currencyCode, String error) {
        logCheckoutFailed(productId, price, priceMicros, currencyCode, error, null);
    }

    /**
     * Use this method to track CheckoutFailedEvent
     */
    public static void logCheckoutFailed(String productId, String price, String priceMicros, String currencyCode, String error, Map<String, String> customParams) {
        // No argument is checked here, so the event is built and logged even when some fields are
        // null.
        AppEvent event = new CheckoutFailedEvent(productId, price, priceMicros, currencyCode, error);
        attachParams(event, customParams);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("CheckoutFailedEvent is logged");
    }

    /**
     * Use this method to track PremiumOptionSelectedEvent
     */
    public static void logPremiumOptionSelected(String screenId, String productId, String source, Map<String, String> customParams) {
        // Any one null among the three drops the event. For example, a null source returns before
        // the event is built, and only the warning is logged.
        if (screenId == null || source == null || productId == null) {
            Timber.tag("SOS").w("Can't track PremiumOptionSelectedEvent. ScreenId or source or productId is null");
            return;
        }
        AppEvent event = new PremiumOptionSelectedEvent(screenId, source, productId);
        attachParams(event, customParams);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("PremiumOptionSelectedEvent is logged");
    }

    /**
     * Use this method to track PremiumScreenShownEvent
     */
    public static void logPremiumScreenShown(String screenId, @Nullable String fromScreen, Map<String, String> customParams) {
        // Both ids are required. A null in either logs a warning and returns without logging an
        // event.
        if (screenId == null || fromScreen == null) {
            Timber.tag("SOS").w("Can't track PremiumScreenShownEvent. ScreenId or source is null");
            return;
        }
        AppEvent event = new PremiumScreenShownEvent(screenId, fromScreen);
        attachParams(event, customParams);
        BrivirelSdk.logEvent(event);
        Timber.tag("SOS").d("PremiumScreenShownEvent is logged");
    }

}

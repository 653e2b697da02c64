/*
 * Adapts the Millennial Media SDK to the optimizer's command interface. ecex picks an action by
 * the string in its first argument and passes the second argument, cast to the needed type, to
 * initialization, logging or location setters. The consent action takes no second argument and
 * reads its values from OptimizerConsentManager each time it runs.
 */
package com.mopub.mobileads;

import android.app.Application;
import android.content.Context;

import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.OptimizerNetworkWrapper;
import com.millennialmedia.MMLog;
import com.millennialmedia.MMSDK;

public class MillennialWrapper implements OptimizerNetworkWrapper {

    /**
     * Only true changes the log level; passing false leaves whatever level was set before.
     */
    public void enableTestAds(boolean enable) {
        if (enable) {
            MMLog.setLogLevel(2);
        }
    }

    public void init(Context context) {
        if (!MMSDK.isInitialized()) {
            try {
                // The context must be the Application itself. Any other Context fails the cast
                // inside the try, and that exception, like any from initialization, is swallowed,
                // leaving the SDK uninitialized.
                MMSDK.initialize((Application) context);
            } catch (Exception ignore) { }

        }
    }

    public void setReportLocation(boolean reportLocation) {
        try {
            MMSDK.setLocationEnabled(reportLocation);
        } catch (Exception ignore) { }
    }

    public void updateConsent() {
        MMSDK.setConsentRequired(OptimizerConsentManager.gdprApplies());
        MMSDK.setConsentData("IAB",
                             OptimizerConsentManager.gdprConsentString());
    }

    @Override
    public void ecex(Object... args) {
        if (args == null || args.length <= 0) {
            return;
        }
        // Every command except updateConsent reads args[1], so it needs two arguments. A missing
        // one throws ArrayIndexOutOfBoundsException, and a null Boolean fails on unboxing.
        switch ((String) args[0]) {
            case "init":
                init((Context) args[1]);
                break;
            case "enableTestAds":
                enableTestAds((Boolean) args[1]);
                break;
            case "setReportLocation":
                setReportLocation((Boolean) args[1]);
                break;
            case "updateConsent":
                updateConsent();
                break;
            default:
                break;
        }
    }

}

/*
 * Adapts the Inneractive SDK to the optimizer's generic network wrapper. ecex picks an action by
 * the command string in its first argument: either test-mode setup or a consent update. The
 * package-level applyUserParams copies keywords and user details from two extras maps onto an ad
 * request. The consent update reads MoPub.canCollectPersonalInformation each time it runs, so it
 * must be called again whenever that answer changes.
 */
package com.mopub.mobileads;

import android.text.TextUtils;

import com.brivirel.ads.OptimizerNetworkWrapper;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveUserConfig;
import com.mopub.common.MoPub;

import java.util.Map;

public final class InnerActiveWrapper implements OptimizerNetworkWrapper {

    /**
     * Server keywords win, and local keywords are used only when the server value is null or
     * empty. Both maps must be non-null. A user config is always attached to the request, even
     * when no age, gender or zip code is present.
     */
    static void applyUserParams(InneractiveAdRequest inneractiveAdRequest, Map<String, Object> localExtras, Map<String, String> serverExtras) {
        String keyWords = serverExtras.get("keywords");
        if (localExtras.containsKey("keywords") && TextUtils.isEmpty(keyWords)) {
            keyWords = (String) localExtras.get("keywords");
        }
        if (!TextUtils.isEmpty(keyWords)) {
            inneractiveAdRequest.setKeywords(keyWords);
        }

        final InneractiveUserConfig inneractiveUserConfig = new InneractiveUserConfig();

        if (localExtras.containsKey("age")) {
            try {
                // Any value whose string form parses as an int works, e.g. the String "34" or the
                // Integer 34. "34y" throws NumberFormatException, which is swallowed, so age stays
                // unset. A null value under the key throws NullPointerException, which is not
                // caught.
                inneractiveUserConfig.setAge(Integer.valueOf(localExtras.get("age").toString()));
            } catch (NumberFormatException ignore) {
            }
        }
        if (localExtras.containsKey("gender")) {
            final String object = localExtras.get("gender").toString();
            // Only the exact lower-case codes "m" and "f" set a gender; "M" or anything else
            // leaves it unset.
            if ("m".equals(object)) {
                inneractiveUserConfig.setGender(InneractiveUserConfig.Gender.MALE);
            } else if ("f".equals(object)) {
                inneractiveUserConfig.setGender(InneractiveUserConfig.Gender.FEMALE);
            }
        }
        if (localExtras.containsKey("zipCode")) {
            // The cast throws ClassCastException if the local value is not a String.
            inneractiveUserConfig.setZipCode((String) localExtras.get("zipCode"));
        }
        inneractiveAdRequest.setUserParams(inneractiveUserConfig);
    }

    public static void enableTestMode() {
        System.setProperty("ia.testEnvironmentConfiguration.name", "ia-test");
        System.setProperty("ia.testEnvironmentConfiguration.number", "7001");
        // The later assignment wins, leaving the number property at "7003".
        System.setProperty("ia.testEnvironmentConfiguration.number", "7003");
    }

    public static void updateConsent() {
        InneractiveAdManager.setGdprConsent(MoPub.canCollectPersonalInformation());
    }

    @Override
    public void ecex(Object... args) {
        if (args == null || args.length <= 0) {
            return;
        }
        // The first argument must be a String: a non-String throws ClassCastException, and null
        // throws NullPointerException from the string switch. Unknown commands are ignored.
        switch ((String) args[0]) {
            case "enableTestAds":
                enableTestMode();
                break;
            case "updateConsent":
                updateConsent();
                break;
            default:
                break;
        }
    }

}

/*
 * Lists the mediated ad networks, each with a lowercase string key, and maps a banner adapter's
 * class name to one of them.
 */
package com.brivirel.ads.advertiser;

import java.util.Locale;

/**
 * Ad networks that serve through the MoPub mediation. The value is the key used in the ads config
 * (custom_refresh_intervals) and in logs.
 */
public enum AdNetwork {
    MOPUB("mopub"),
    FACEBOOK("facebook"),
    ADMOB("admob"),
    AMAZON("amazon"),
    APPLOVIN("applovin"),
    INNERACTIVE("inneractive"),
    MILLENNIAL("millennial");

    private final String value;

    AdNetwork(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Finds the network whose name appears in the class name of a mediated banner; MoPub itself
     * when none does.
     */
    public static AdNetwork getByBannerClassName(String className) {
        if (className != null) {
            // A fixed Locale.ENGLISH keeps lower-casing independent of the device locale, for
            // example the Turkish dotless i.
            String name = className.toLowerCase(Locale.ENGLISH);
            // values() follows declaration order, so the first contained key wins. MOPUB is
            // skipped here, so "MoPubFacebookBanner" becomes "mopubfacebookbanner", matches
            // "facebook" and gives FACEBOOK.
            for (AdNetwork network : values()) {
                if (network != MOPUB && name.contains(network.value)) {
                    return network;
                }
            }
            // This runs only when no key matched. For example, "GooglePlayServicesBanner" gives
            // ADMOB.
            if (name.contains("googleplayservices")) {
                return ADMOB;
            }
        }
        // A null or unmatched name falls back to MOPUB.
        return MOPUB;
    }
}

/*
 * Holds one platform entry's sections, filled by PlatformConfigTypeAdapter under the
 * SerializedName keys, with getters that return the fields as stored. ConfigKt.isValid requires
 * hasAdjust on every entry, and isHoustonEnabled tests houston for null.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

public class PlatformConfig implements ConfigMarker {

    @SerializedName("premium_configuration")
    UserPlan premiumConfiguration;
    @SerializedName("analytics")
    AnalyticsConfig analytics;
    @SerializedName("adjust")
    AdjustConfig2 adjust;
    @SerializedName("transaction_manager")
    AppConfig transactionManager;
    @SerializedName("houston")
    ApiConfig houston;
    @SerializedName("braze")
    BrazeConfig braze;

    /**
     * Has no SerializedName, and PlatformConfigTypeAdapter reads it from the key "ldTrack"; it is
     * the only field with a setter.
     */
    String ldTrack;

    public AdjustConfig2 getAdjust() {
        return adjust;
    }

    public boolean hasAdjust() {
        return adjust != null;
    }

    public void setLdTrack(String ldTrack) {
        this.ldTrack = ldTrack;
    }

    public AnalyticsConfig getAnalytics() {
        return analytics;
    }

    public BrazeConfig getBraze() {
        return braze;
    }

    public ApiConfig getHouston() {
        return houston;
    }

    public String getLdTrack() {
        return ldTrack;
    }

    public UserPlan getPremiumConfiguration() {
        return premiumConfiguration;
    }

    public AppConfig getTransactionManager() {
        return transactionManager;
    }
}

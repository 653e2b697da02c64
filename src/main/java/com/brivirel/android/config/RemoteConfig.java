/*
 * Root of a parsed config document: byKey searches the app list and isValid checks platforms, each
 * list grouped by distribution type.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RemoteConfig {

    @SerializedName("app")
    ArrayList<DistributionConfig<AppConfig2>> app;
    @SerializedName("platforms")
    ArrayList<DistributionConfig<PlatformConfig>> platforms;

    public ArrayList<DistributionConfig<PlatformConfig>> getPlatforms() {
        return platforms;
    }
}

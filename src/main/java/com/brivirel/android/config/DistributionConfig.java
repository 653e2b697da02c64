/*
 * One distribution entry: the distribution_type it applies to and its list of configs of type T,
 * which byKey and isValid select and scan.
 */
package com.brivirel.android.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DistributionConfig<T extends ConfigMarker> {

    @SerializedName("distribution_type")
    DistributionType distributionType;

    @SerializedName("configs")
    ArrayList<T> configs;

    public ArrayList<T> getConfigs() {
        return configs;
    }

    public DistributionType getDistributionType() {
        return distributionType;
    }
}

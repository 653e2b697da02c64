/*
 * Lists the distribution channels a config entry can target; the SerializedName values are the
 * JSON strings, which DistributionTypeAdapter repeats in its own tables.
 */
package com.brivirel.android.config;

public enum DistributionType {
    @com.google.gson.annotations.SerializedName("google") GOOGLE,
    @com.google.gson.annotations.SerializedName("oem") OEM,
    @com.google.gson.annotations.SerializedName("samsung") SAMSUNG,
    @com.google.gson.annotations.SerializedName("amazon") AMAZON,
    @com.google.gson.annotations.SerializedName("china") CHINA,
    @com.google.gson.annotations.SerializedName("other") OTHER
}

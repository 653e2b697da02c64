/*
 * Maps each named JSON spot key, such as Onboarding or TabBarBanner, to a Spot, and keeps a
 * default Spot when that key is absent. Most spots share the plain Spot() default. The three
 * onboarding variants carry their own screen ids and product lists, and OldOnboarding and
 * ValuesTwoButtonsOnboarding list the same two products in reversed order.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is defaulted, so Kotlin generates the no-arg constructor that Gson uses.
 */
data class SubscriptionConfig(
    @SerializedName("Onboarding")
    val onboarding: Spot = Spot(),
    @SerializedName("Settings")
    val settings: Spot = Spot(),
    @SerializedName("TabBarBanner")
    val banner: Spot = Spot(),
    @SerializedName("SleepRecordings")
    val sleepRecordings: Spot = Spot(),
    @SerializedName("Deeplink")
    val deepLink: Spot = Spot(),
    @SerializedName("Trends")
    val trends: Spot = Spot(),
    @SerializedName("RenleFen")
    val renleFen: Spot = Spot(),
    @SerializedName("RenleFenSettings")
    val renleFenSettings: Spot = Spot(),
    @SerializedName("NightMusicMenu")
    val nightMusicMenu: Spot = Spot(),
    @SerializedName("NightMusicSettings")
    val nightMusicSettings: Spot = Spot(),
    @SerializedName("OldOnboarding")
    val oldOnboarding: Spot = Spot(
        screenId = "oldonboarding",
        arrayListOf("com.brivirel.alarmclock.smart.01m_03dt_0699", "com.brivirel.alarmclock.smart.01y_3999"),
        ctaKey = "try"
    ),
    @SerializedName("ValuesOnboarding")
    val valuesOnboarding: Spot = Spot(
        screenId = "valuesboarding",
        arrayListOf("com.brivirel.alarmclock.smart.01y_03dt_3999"),
        ctaKey = "try"
    ),
    @SerializedName("ValuesTwoButtonsOnboarding")
    val valuesTwoButtonsOnboarding: Spot = Spot(
        screenId = "values2buttonsonboarding",
        arrayListOf("com.brivirel.alarmclock.smart.01y_3999", "com.brivirel.alarmclock.smart.01m_03dt_0699"),
        ctaKey = "try"
    )
)

/*
 * Gson model of one spot: screen id, product ids, CTA key and uppercase flag.
 */
package com.brivirel.gm.houston

import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, Kotlin emits a no-arg constructor, so Gson keeps the defaults
 * for JSON keys that are absent.
 */
data class Spot(
    @SerializedName("screen")
    val screenId: String = "itranslate",
    @SerializedName("products")
    val products: ArrayList<String> = arrayListOf("com.brivirel.alarmclock.smart.01m_03dt_0699"),
    @SerializedName("ctaKey")
    val ctaKey: String = "try",
    @SerializedName("isUppercase")
    val isUppercase: Boolean = false
)

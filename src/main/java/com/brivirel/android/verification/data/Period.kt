/*
 * @Keep saves these names from shrinking. The constants run from shortest to longest, so inserting
 * one shifts every later ordinal.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Billing period of a subscription product. The order is read by ordinal.
 */
@Keep
enum class Period {
    WEEK,
    MONTH,
    THREE_MONTHS,
    SIX_MONTHS,
    YEAR
}

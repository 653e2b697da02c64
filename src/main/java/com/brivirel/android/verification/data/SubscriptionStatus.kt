/*
 * Four subscription states; @Keep stops shrinking tools from renaming or removing them.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Current state of a subscription
 */
@Keep
enum class SubscriptionStatus {
    ACTIVE,
    ON_HOLD,
    ON_GRACE,
    CANCELLED
}

/*
 * Three verification outcomes, kept by name through shrinking, with CANNOT_VERIFY separate from
 * INVALID.
 */
package com.brivirel.android.verification.data

import androidx.annotation.Keep

/**
 * Verification status of a request or of one purchase.
 */
@Keep
enum class Status {
    VALID,
    INVALID,
    CANNOT_VERIFY
}

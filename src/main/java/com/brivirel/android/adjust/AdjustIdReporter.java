/*
 * Forwards a non-empty Adjust ID to the SDK as the Adjust_ID user property.
 */
package com.brivirel.android.adjust;

import android.text.TextUtils;

import com.brivirel.android.BrivirelSdk;

/**
 * Helper class for Adjust ID reporting.
 */
public final class AdjustIdReporter {

    /**
     * Sets Adjust ID.
     * @param adjustId Adjust ID
     */
    public static void setAdjustId(String adjustId) {
        // Null and empty IDs are ignored and no property call is made.
        if(!TextUtils.isEmpty(adjustId)) BrivirelSdk.setUserProperty("Adjust_ID", adjustId);
    }
}

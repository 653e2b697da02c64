/*
 * Trace reason named other_internet_error, stored as the trace's reason attribute.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

public final class OtherInternetErrorReason extends TraceReason {

    @NonNull
    @Override
    public String getName() {
        return "other_internet_error";
    }
}

/*
 * Trace reason named other; startTrace records it as the default.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

public final class OtherReason extends TraceReason {

    @NonNull
    @Override
    public String getName() {
        return "other";
    }
}

/*
 * Trace reason named legacy_ldtrackid; MissedTraceReporter skips reporting traces that end with
 * it.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

public final class LegacyLdTrackIdReason extends TraceReason {

    @NonNull
    @Override
    public String getName() {
        return "legacy_ldtrackid";
    }
}

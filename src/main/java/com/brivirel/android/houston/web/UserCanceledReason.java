/*
 * Trace reason named user_canceled, stored as the trace's reason attribute.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

public final class UserCanceledReason extends TraceReason {

    @NonNull
    @Override
    public String getName() {
        return "user_canceled";
    }
}

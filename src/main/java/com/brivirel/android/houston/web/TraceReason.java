/*
 * Base of trace reasons; getName gives the value stored on the trace.
 */
package com.brivirel.android.houston.web;

import androidx.annotation.NonNull;

public abstract class TraceReason {

    @NonNull
    public abstract String getName();
}

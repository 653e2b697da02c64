/*
 * Base type carrying a track id; the constructor rejects null through the Kotlin check, so
 * getLdTrackId never returns null.
 */
package com.brivirel.android.houston;

public class LdTrackIdHolder {

    private final String ldTrackId;

    public LdTrackIdHolder(String ldTrackId) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(ldTrackId, "ldTrackId");
        this.ldTrackId = ldTrackId;
    }

    public final String getLdTrackId() {
        return this.ldTrackId;
    }
}

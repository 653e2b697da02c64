package com.brivirel.android.houston;

/**
 * Base for Attribution; the track ID is fixed at construction.
 */
public class LdTrackIdHolder {

    private final String ldTrackId;

    public LdTrackIdHolder(String ldTrackId) {
        i.a0.d.k_2.b(ldTrackId, "ldTrackId");
        this.ldTrackId = ldTrackId;
    }

    public final String getLdTrackId() {
        return this.ldTrackId;
    }
}

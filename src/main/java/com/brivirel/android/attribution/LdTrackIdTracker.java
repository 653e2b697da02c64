package com.brivirel.android.attribution;

import com.brivirel.android.config.PlatformConfig;

/**
 * Tracks ldTrackId.
 */
public interface LdTrackIdTracker {

    /**
     * Tracks ldTrackId.
     *
     * @param ldTrackId to track
     * @param config platform config
     */
    void trackLdTrackId(String ldTrackId, PlatformConfig config);

}

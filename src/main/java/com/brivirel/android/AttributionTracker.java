/*
 * Receives the Adjust campaign and adid; NoOpTracker is the do-nothing implementation.
 */
package com.brivirel.android;

public interface AttributionTracker {
    void trackCampaign(String adjustTrackerId);

    void trackAdid(String id);
}

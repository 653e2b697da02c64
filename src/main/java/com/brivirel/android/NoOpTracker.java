/*
 * Tracker whose methods ignore their arguments; PlatformTrackerFactory returns it as the stub.
 */
package com.brivirel.android;

public class NoOpTracker implements AttributionTracker {
    @Override
    public void trackCampaign(String adjustTrackerId) {
    }

    @Override
    public void trackAdid(String adjustAdid) {
    }
}

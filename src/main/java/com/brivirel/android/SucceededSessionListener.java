/*
 * Adapter that passes successful Adjust session tracking to
 * BrivirelAdjustConfig.onSessionSucceeded, which reports the current adid to its tracker.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnSessionTrackingSucceededListener;

public final class SucceededSessionListener implements OnSessionTrackingSucceededListener {
    private final BrivirelAdjustConfig config;

    public SucceededSessionListener(BrivirelAdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    @Override
    public final void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess it) {
        config.onSessionSucceeded(it);
    }
}

/*
 * Adapter that passes Adjust session tracking failures to BrivirelAdjustConfig.onSessionFailed,
 * which reports the current adid to its tracker.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.OnSessionTrackingFailedListener;

public final class FailedSessionListener implements OnSessionTrackingFailedListener {
    private final BrivirelAdjustConfig config;

    public FailedSessionListener(BrivirelAdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    @Override
    public final void onFinishedSessionTrackingFailed(AdjustSessionFailure it) {
        config.onSessionFailed(it);
    }
}

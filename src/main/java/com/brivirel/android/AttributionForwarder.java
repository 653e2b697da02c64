/*
 * Receives Adjust attribution changes and reports the campaign to a tracker built by
 * ModuleFactory. It then passes the attribution on to an optional listener.
 */
package com.brivirel.android;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.brivirel.android.module.ModuleFactory;
import com.brivirel.android.module.ModuleType;

class AttributionForwarder implements OnAttributionChangedListener {

    private AttributionTracker tracker;
    private OnAttributionChangedListener listener;

    AttributionForwarder() {
        // The factory is given the Analytics dependency, an implementation class name, and a stub
        // creator whose stub is a NoOpTracker.
        ModuleFactory factory = new ModuleFactory();
        factory.addDependency(ModuleType.Analytics);
        factory.setImplementationClass("com.brivirel.android.support.PlatformsAdjustSupportImpl");
        factory.setStubCreator(new PlatformTrackerFactory());
        tracker = (AttributionTracker) factory.create();
    }

    public void setListener(OnAttributionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution adjustAttribution) {
        AttributionTracker tracker = this.tracker;
        // The tracker is called before the listener, and each is skipped when null.
        if (tracker != null) {
            tracker.trackCampaign(adjustAttribution.campaign);
        }

        OnAttributionChangedListener onAttributionChangedListener = this.listener;
        if (onAttributionChangedListener != null) {
            onAttributionChangedListener.onAttributionChanged(adjustAttribution);
        }
    }
}

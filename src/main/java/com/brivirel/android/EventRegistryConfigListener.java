/*
 * Config listener that adds one provider's event filter to the builder BrivirelSdk passes in;
 * updateEventRegistery creates it.
 */
package com.brivirel.android;

import com.brivirel.android.tracking.filter.EventFilter;
import com.brivirel.android.tracking.filter.ProviderId;

public final class EventRegistryConfigListener implements ConfigListener {

    private final ProviderId attributionProvider;
    private final EventFilter eventRegistry;

    public EventRegistryConfigListener(ProviderId providerId, EventFilter eventRegistry) {
        this.attributionProvider = providerId;
        this.eventRegistry = eventRegistry;
    }

    @Override
    public final void onConfigChanged(BrivirelSdkBuilder config) {
        config.addEventRegistry(attributionProvider, eventRegistry);
    }
}

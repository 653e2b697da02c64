/*
 * Lets the infrastructure settings supply the attribution listener that AdjustInitModule attaches.
 */
package com.brivirel.android;

import com.adjust.sdk.OnAttributionChangedListener;

public interface AttributionListenerProvider {
    OnAttributionChangedListener getAttributionListener();
}

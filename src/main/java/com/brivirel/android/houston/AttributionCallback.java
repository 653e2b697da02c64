/*
 * Callback that receives the Attribution once HoustonLoader has applied it on the main thread.
 */
package com.brivirel.android.houston;

public interface AttributionCallback<Config> {

    void onAttribution(Attribution<Config> attribution);
}

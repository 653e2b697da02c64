/*
 * Exposes an AttributionCallback typed to the config type T.
 */
package com.brivirel.android.houston;

public interface ConfigObservableSource<T> {

    AttributionCallback<T> getAttributionCallback();
}

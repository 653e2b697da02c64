/*
 * Adds getters for app key, user id, base URL and adapter factory, and a way to register
 * cancellables.
 */
package com.brivirel.android.houston;

public interface HoustonConfigApi<T> extends ConfigObservableSource<T> {
    String getAppKey();

    void addDisposable(io.reactivex.functions.Cancellable disposable);

    String getUserId();

    ConfigAdapterFactory<T> getAdapterFactory();

    String getBaseUrl();
}

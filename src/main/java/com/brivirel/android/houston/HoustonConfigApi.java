package com.brivirel.android.houston;

/**
 * Config client contract; getConfigObservable is inherited from ConfigObservableSource.
 */
public interface HoustonConfigApi<T> extends ConfigObservableSource<T> {
    String getAppKey();

    void addDisposable(g.c.a0.f_2 disposable);

    String getUserId();

    ConfigAdapterFactory<T> getAdapterFactory();

    String getBaseUrl();
}

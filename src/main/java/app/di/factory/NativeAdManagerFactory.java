/*
 * Supplies a NativeAdManager built by AdModule.createNativeAdManager over a Context and an
 * AdsController. The static provide method does the null check and cast. get() only resolves both
 * providers and delegates to it, so callers that already hold the two objects can call provide
 * directly.
 */
package app.di.factory;

import android.content.Context;

import com.brivirel.gm.ad.AdsController;

public final class NativeAdManagerFactory implements dagger.internal.Factory<com.brivirel.gm.ad.NativeAdManager> {
    public static com.brivirel.gm.ad.NativeAdManager provide(Context p0, AdsController p1) {
        var manager = AdModule.createNativeAdManager(p0, p1);
        dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.ad.NativeAdManager) manager;
    }

    private final javax.inject.Provider<Context> p0Provider;
    private final javax.inject.Provider<AdsController> p1Provider;

    public NativeAdManagerFactory(javax.inject.Provider<Context> p0Provider, javax.inject.Provider<AdsController> p1Provider) {
        this.p0Provider = p0Provider;
        this.p1Provider = p1Provider;
    }

    @Override
    public com.brivirel.gm.ad.NativeAdManager get() {
        return provide(p0Provider.get(), p1Provider.get());
    }
}

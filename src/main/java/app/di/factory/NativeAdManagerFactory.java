package app.di.factory;

import android.content.Context;

import com.brivirel.gm.ad.AdsController;

/**
 * This factory is stateless. Callers pass a Context and an AdsController, and a null
 * NativeAdManager throws NullPointerException.
 */
public final class NativeAdManagerFactory implements dagger.internal.Factory<com.brivirel.gm.ad.NativeAdManager> {
    public static com.brivirel.gm.ad.NativeAdManager provide(Context p0, AdsController p1) {
        var manager = AdModule.createNativeAdManager(p0, p1);
        dagger.internal.Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.ad.NativeAdManager) manager;
    }
}

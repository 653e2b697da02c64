/*
 * Supplies an InterstitialController by calling AdModule.createAdLoader, which builds a new
 * InterstitialControllerImpl on every get() call. The factory has no inputs, so create() returns
 * one shared instance.
 */
package app.di.factory;

public final class AdLoaderFactory implements dagger.internal.Factory<com.brivirel.gm.ad.InterstitialController> {
    private static final AdLoaderFactory INSTANCE = new AdLoaderFactory();

    public static AdLoaderFactory create() {
        return INSTANCE;
    }

    @Override
    public com.brivirel.gm.ad.InterstitialController get() {
        var adLoader = app.di.factory.AdModule.createAdLoader();
        dagger.internal.Preconditions.checkNotNull(adLoader, "Cannot return null from a non-@Nullable @Provides method");
        return (com.brivirel.gm.ad.InterstitialController) adLoader;
    }
}

/*
 * Supplies AdBannerHelper objects by taking an AdsController from its provider on each get() and
 * passing it to AppModule.provideBannerHelper, which wraps it in a new BannerHelperImpl. The
 * result is null-checked before it is returned.
 */
package app.di;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BannerHelperFactory implements Factory<AdBannerHelper> {
  private final app.di.AppModule module;
  private final Provider<AdsController> adManagerProvider;

  public BannerHelperFactory(AppModule module, Provider<AdsController> adManagerProvider) {
    this.module = module;
    this.adManagerProvider = adManagerProvider;
  }

  @Override
  public AdBannerHelper get() {
    // The provider is asked on every call, so whether banners share one AdsController depends on
    // that provider.
    AdBannerHelper helper = module.provideBannerHelper(adManagerProvider.get());
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }

  public static BannerHelperFactory create(
      app.di.AppModule module, Provider<AdsController> adManagerProvider) {
    return new BannerHelperFactory(module, adManagerProvider);
  }
}

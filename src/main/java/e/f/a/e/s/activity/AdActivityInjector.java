package e.f.a.e.s.activity;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

public final class AdActivityInjector implements dagger.MembersInjector<AdActivity> {
  /**
   * Both fields must be set before onCreate, because bannerHelper is read first there.
   */
  public static void injectAdManager(AdActivity instance, AdsController adManager) {
    instance.adManager = adManager;
  }

  public static void injectBannerHelper(AdActivity instance, AdBannerHelper bannerHelper) {
    instance.bannerHelper = bannerHelper;
  }
}

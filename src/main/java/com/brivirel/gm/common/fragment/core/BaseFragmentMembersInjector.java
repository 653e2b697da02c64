package com.brivirel.gm.common.fragment.core;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

/**
 * Sets BaseFragment's ad fields. Both must be set before onViewCreated, which dereferences
 * adManager and adView.
 */
public final class BaseFragmentMembersInjector implements dagger.MembersInjector<BaseFragment> {

    public static void injectAdView(BaseFragment baseFragment, AdBannerHelper adBannerHelper) {
        baseFragment.adView = adBannerHelper;
    }

    public static void injectAdManager(BaseFragment baseFragment, AdsController adsController) {
        baseFragment.adManager = adsController;
    }
}

/*
 * Places a single optimized banner view into the activity's banner container and keeps it in step
 * with AdsController.canShowBanner. Two flags drive it: enabled says whether banners are allowed
 * at all, and adRequested records that show was called without a matching hide. Between onStart
 * and onStop it receives AdStatusChangedEvent on the main thread, destroying the banner when ads
 * turn off and rebuilding it through reload when they turn on. It is also its own banner listener
 * and hides the default placeholder once an ad loads.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.PinkiePie;
import com.cxinc.app.sxv3.R;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.OptimizedBannerView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.prefs.StubInitializer;
import app.util.log.Logger;

public class BannerHelperImpl implements AdBannerHelper, MoPubView.BannerAdListener {

    private Activity activity;
    private ViewGroup bannerContainer;
    private ConstraintLayout defaultBanner;
    private OptimizedBannerView bannerAd;
    /**
     * Starts true but is overwritten from canShowBanner in onCreate.
     */
    private boolean enabled = true;
    /**
     * Set by show and cleared by hide; show returns early while it is set, so repeated show calls
     * never create a second view.
     */
    private boolean adRequested;
    private AdsController adsController;

    public BannerHelperImpl(AdsController adsController) {
        this.adsController = adsController;
    }

    // Actions
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatusChanged(AdStatusChangedEvent event) {
        // Nothing to do when the local flag already matches the controller.
        if (enabled == adsController.canShowBanner()) {
            return;
        }

        if (adsController.canShowBanner()) {
            reload();
        } else {
            destroyBanner();
        }
    }

    private void destroyBanner() {
        // Clearing enabled first makes later show and hide calls return before they touch any
        // views.
        enabled = false;
        if (bannerAd != null) {
            if (bannerContainer != null) {
                bannerContainer.removeView(bannerAd);
            }
            bannerAd.destroy();
            bannerAd.setBannerAdListener(null);
            StubInitializer.getInstance().track(bannerAd);
            bannerAd = null;
            bannerContainer.setVisibility(View.GONE);
        }
    }

    private void reload() {
        enabled = true;
        // Clearing adRequested lets the following show call get past its early return.
        adRequested = false;
        show();
    }

    // State changed
    @Override
    public void show() {
        // adRequested is set before the enabled check, so a call made while disabled still counts
        // as requested, and a later hide clears it.
        if (adRequested) {
            return;
        }

        adRequested = true;

        if (!enabled) {
            return;
        }

        // Looked up lazily from the activity bound in onCreate; if the layout has no
        // bannerContainer view, nothing is shown.
        if (bannerContainer == null) {
            bannerContainer = activity.findViewById(R.id.bannerContainer);
        }

        if (bannerContainer == null) {
            return;
        }

        bannerContainer.setVisibility(View.VISIBLE);

        if (defaultBanner == null) {
            defaultBanner = activity.findViewById(R.id.defaultBanner);
        }

        // Creates the view only once, with wrap-content width and the banner_height dimension as
        // height, centred horizontally, then attaches it with this class as its listener.
        if (bannerAd == null) {
            bannerAd = new OptimizedBannerView(activity);
            int bannerHeight = activity.getResources().getDimensionPixelSize(com.cxinc.app.sxv3.R.dimen.banner_height);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, bannerHeight);
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            bannerAd.setLayoutParams(lp);
            bannerContainer.addView(bannerAd);
            bannerAd.setBannerAdListener(this);
            PinkiePie.DianePie();
        }
    }

    @Override
    public void setSkipScreenLock(boolean skip) {
        // Forwarded only while a banner view exists and a show is in effect.
        if (bannerAd != null && adRequested) {
            bannerAd.setShouldSkipScreenLock(skip);
        }
    }

    @Override
    public void hide() {

        // Mirrors show: hide without a prior show does nothing, and while disabled only the flag
        // is reset.
        if (!adRequested) {
            return;
        }

        adRequested = false;

        if (!enabled) {
            return;
        }

        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    // lifecycle events
    @Override
    public void onCreate(Activity activity) {
        // Must be called before show, which looks up views in this activity.
        this.activity = activity;
        enabled = adsController.canShowBanner();
    }

    @Override
    public void onStart() {
        // Registering with EventBus is what lets onAdStatusChanged fire; onStop undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        // Drops the listener before destroying, then releases every view and activity reference.
        // After this, show needs a new onCreate first.
        if (bannerAd != null) {
            bannerAd.setBannerAdListener(null);
            bannerAd.destroy();
            StubInitializer.getInstance().track(bannerAd);
            bannerAd = null;
        }
        bannerContainer = null;
        defaultBanner = null;
        activity = null;
    }

    // MoPub Banner

    @Override
    public void onBannerLoaded(MoPubView banner) {
        Logger.info("onBannerLoaded");
        // A loaded ad replaces the placeholder. The container is made visible only if a show is
        // still in effect, so a banner that finishes loading after hide stays hidden.
        if (defaultBanner != null) {
            defaultBanner.setVisibility(View.GONE);
        }
        if (bannerContainer != null && adRequested) {
            bannerContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
        Logger.info("onBannerFailed : %s", errorCode.toString());
    }

    @Override
    public void onBannerClicked(MoPubView banner) {
        Logger.info("onBannerClicked");
    }

    @Override
    public void onBannerExpanded(MoPubView banner) {

    }

    @Override
    public void onBannerCollapsed(MoPubView banner) {

    }
}

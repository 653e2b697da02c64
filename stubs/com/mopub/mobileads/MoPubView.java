// Stand-in for MoPub's MoPubView (com.mopub.mobileads, forked): an empty FrameLayout banner. loadAd() and
// forceRefresh() end in adFailed(NO_FILL), posted on the main looper, unless the view was destroyed first.
// The protected hooks are the ones the project's banner subclasses override; only adFailed and adLoaded
// reach the listener.
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mopub.network.AdResponse;

public class MoPubView extends FrameLayout {

    public interface BannerAdListener {
        void onBannerLoaded(MoPubView banner);

        void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

        void onBannerClicked(MoPubView banner);

        void onBannerExpanded(MoPubView banner);

        void onBannerCollapsed(MoPubView banner);
    }

    // Null once destroy() has run.
    protected AdViewController mAdViewController = new AdViewController();
    private BannerAdListener bannerAdListener;

    public MoPubView(Context context) {
        super(context);
    }

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        if (mAdViewController != null) {
            mAdViewController.setAdUnitId(adUnitId);
        }
    }

    public void loadAd() {
        if (mAdViewController == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdViewController != null) {
                    adFailed(MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public void forceRefresh() {
        loadAd();
    }

    /**
     * Only the controller is dropped here; MoPub's destroy() also removes the banner view's
     * children.
     */
    public void destroy() {
        mAdViewController = null;
    }

    // Nothing refreshes in the stand-in.
    public void setAutorefreshEnabled(boolean enabled) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        bannerAdListener = listener;
    }

    public BannerAdListener getBannerAdListener() {
        return bannerAdListener;
    }

    public AdViewController getAdViewController() {
        return mAdViewController;
    }

    public AdResponse getAdResponse() {
        return null;
    }

    // No banner adapter is ever created.
    public void invalidateBannerAdapter() {
    }

    public AdViewController.A9BiddingDataProvider getA9BiddingDataProvider() {
        return null;
    }

    protected void adLoadingStarted() {
    }

    protected void adLoaded() {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerLoaded(this);
        }
    }

    protected void adReady(String customEventClassName) {
    }

    protected void creativeDownloaded() {
    }

    protected void adFailed(MoPubErrorCode errorCode) {
        if (bannerAdListener != null) {
            bannerAdListener.onBannerFailed(this, errorCode);
        }
    }

    // Returns whether another network was tried; there is none.
    protected boolean loadFailUrl(MoPubErrorCode errorCode) {
        return false;
    }

    protected void trackNativeImpression() {
    }

    protected void setAdVisibility(int visibility) {
    }
}

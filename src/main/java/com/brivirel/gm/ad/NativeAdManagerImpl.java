/*
 * Wraps a RecyclerView's adapter in an ad-placing adapter when AdsController.canShowNative allows
 * it, with one fixed ad slot at position 1; otherwise the list gets the plain adapter. attach
 * remembers the list, activity and plain adapter so that onAdStatusChanged can redo the wrapping
 * when ad availability flips. onStart refreshes ads and registers for events, onStop unregisters
 * and clears loaded ads, and onDestroy destroys the wrapper.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import androidx.annotation.Keep;
import androidx.recyclerview.widget.RecyclerView;

import com.PinkiePie;
import com.cxinc.app.sxv3.R;
import com.mopub.nativeads.MoPubNativeAdPositioning;
import com.mopub.nativeads.OptimizedMopubRecyclerViewAdapter;
import com.mopub.nativeads.RequestParameters;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import e.f.a.util.PermissionHelper;

public class NativeAdManagerImpl implements NativeAdManager {

    private AdsController adsController;
    private RecyclerView recyclerView;
    private OptimizedMopubRecyclerViewAdapter adapter;
    private Context context;
    /**
     * Kept so the list can later be rewired to the unwrapped adapter or wrapped again.
     */
    private RecyclerView.Adapter originalAdapter;
    private Activity activity;

    public NativeAdManagerImpl(Context context, AdsController controller) {
        this.context = context;
        adsController = controller;
    }

    @Override
    public void onStart() {
        refreshAds(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        clearAds();
    }

    @Override
    public void onDestroy() {
        destroyAdapter();
    }

    private void destroyAdapter() {
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    @Override
    public void attach(RecyclerView recyclerView, RecyclerView.Adapter adapter, Activity activity) {
        this.recyclerView = recyclerView;
        this.activity = activity;
        originalAdapter = adapter;
        // Any earlier wrapper is destroyed first, so repeated attach calls leave at most one
        // alive.
        destroyAdapter();
        if (adsController.canShowNative()) {
            final MoPubNativeAdPositioning.MoPubClientPositioning adPositioning = MoPubNativeAdPositioning.clientPositioning();
            // Position 1 is the second row, so the first list item stays above the ad.
            adPositioning.addFixedPosition(1);
            boolean isTablet = context.getResources().getBoolean(R.bool.is_tablet);
            this.adapter = new OptimizedMopubRecyclerViewAdapter(activity, adapter, adPositioning);
            this.adapter.init(context, isTablet ? R.layout.ad_native_item : R.layout.ad_native_item);
            recyclerView.setAdapter(this.adapter);
            refreshAds(context);
        } else {
            recyclerView.setAdapter(adapter);
        }
    }

    public void refreshAds(Context context) {
        // With no wrapper, because ads are off or attach has not run yet, there is nothing to
        // load.
        if (adapter == null) {
            return;
        }

        final RequestParameters requestParameters = buildRequestParameters(context);
        if (requestParameters == null) {
            PinkiePie.DianePie();
        } else {
            PinkiePie.DianePie();
        }
    }

    // MoPub
    public RequestParameters buildRequestParameters(Context context) {
        // Returns null without location permission or when no last location is known; otherwise
        // the request carries that location.
        if (!PermissionHelper.hasLocationPermission(context)) {
            return null;
        }

        final Location location = io.nlopez.smartlocation.SmartLocation.with(context).location(new io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesWithFallbackProvider(context)).getLastLocation();
        if (location == null) {
            return null;
        }

        return new RequestParameters.Builder().location(location).build();
    }

    public void clearAds() {
        if (adapter != null) {
            adapter.clearAds();
        }
    }

    // Actions
    @Keep
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdStatusChanged(AdStatusChangedEvent event) {
        if (recyclerView == null || activity == null || originalAdapter == null) {
            return;
        }

        // Compares whether a wrapper exists with whether one should exist; if they are equal there
        // is nothing to do. Otherwise attach rebuilds the wiring, and on the ads-off path it sets
        // the plain adapter.
        final boolean alreadySet = adapter != null;
        final boolean shouldAttach = adsController.canShowNative();
        if (alreadySet == shouldAttach) {
            return;
        }
        attach(recyclerView, originalAdapter, activity);
        if (!shouldAttach && adapter != null) {
            destroyAdapter();
        }
    }
}

/*
 * Base activity that holds two injected ad collaborators and relays lifecycle events to them in a
 * fixed order. Both fields must be set before onCreate runs; reading either while null throws an
 * uninitialized-property exception rather than a NullPointerException. The stopped flag tracks the
 * start/stop state for subclasses through isStopped.
 */
package e.f.a.e.s.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brivirel.gm.ad.AdBannerHelper;
import com.brivirel.gm.ad.AdsController;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

/**
 * Base activity that forwards lifecycle events to the banner helper and the ad manager
 */
public abstract class AdActivity extends AppCompatActivity {

    /**
     * Public so AdActivityInjector can assign it directly.
     */
    public AdBannerHelper bannerHelper;
    public AdsController adManager;
    private boolean stopped;

    public final AdsController getAdManager() {
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
            throw null;
        }
        return adManager;
    }

    public final boolean isStopped() {
        return stopped;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The banner helper gets onCreate before the superclass call, so it acts before the
        // activity's own creation steps.
        if (bannerHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerHelper");
            throw null;
        }
        bannerHelper.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (bannerHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerHelper");
            throw null;
        }
        bannerHelper.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
            throw null;
        }
        // The ad manager starts before the banner helper, with stopped cleared in between; onStop
        // keeps the same order.
        adManager.onStart("ad_activity");
        stopped = false;
        if (bannerHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerHelper");
            throw null;
        }
        bannerHelper.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adManager");
            throw null;
        }
        adManager.onStop("ad_activity");
        stopped = true;
        if (bannerHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bannerHelper");
            throw null;
        }
        bannerHelper.onStop();
        // Unregisters this activity from the default EventBus on every stop, after both ad
        // collaborators have stopped.
        EventBus.getDefault().unregister(this);
    }
}

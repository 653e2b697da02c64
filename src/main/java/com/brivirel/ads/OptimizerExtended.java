/*
 * Full stub implementation, reached only by reflection from OptimizerStub.getInstance, that
 * initializes MoPub and drives optional network wrappers loaded by class name. Each wrapper field
 * is null when its class is absent or fails to instantiate, so every ecex call is guarded.
 * applyConfig maps the global config onto MoPub location, viewability and bidding settings.
 * Consent refreshes go only to the two wrappers given updateConsent.
 */
package com.brivirel.ads;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Keep;

import com.ads.config.global.GlobalConfig;
import com.mopub.common.ExternalViewabilitySessionManager;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.mobileads.FacebookAdvancedBidder;

@Keep
class OptimizerExtended extends OptimizerStub {

    private OptimizerNetworkWrapper millennialWrapper;
    private OptimizerNetworkWrapper applovinWrapper;
    private OptimizerNetworkWrapper innerActiveWrapper;
    private OptimizerNetworkWrapper amazonWrapper;
    private OptimizerNetworkWrapper adMobWrapper;
    private OptimizerNetworkWrapper facebookWrapper;

    private OptimizerExtended(Context context) {
        super(context);
    }

    /**
     * Maps the flag to MoPub NORMAL or DISABLED location awareness. When that wrapper is loaded,
     * the same flag is also passed to it through setReportLocation.
     */
    private void enableLocation(boolean enable) {
        MoPub.setLocationAwareness(enable ? MoPub.LocationAwareness.NORMAL : MoPub.LocationAwareness.DISABLED);
        if (millennialWrapper != null) {
            millennialWrapper.ecex("setReportLocation", enable);
        }
    }

    @Keep
    static OptimizerExtended getInstance(Context context) {
        return new OptimizerExtended(context);
    }

    /**
     * The class needs a public no-arg constructor. Catching Error as well covers missing classes
     * and linkage failures, and any failure yields null.
     */
    @Keep
    private OptimizerNetworkWrapper loadNetworkWrapper(String className) {
        try {
            return (OptimizerNetworkWrapper) Class.forName(className).newInstance();
        } catch (Error | Exception error) {
            AdsLog.logException("Failed to load wrapper", error.getMessage(), error);
        }
        return null;
    }

    @Override
    void applyConfig(GlobalConfig globalConfig) {
        enableLocation(globalConfig.isLocation());

        // Only disables viewability; a true flag leaves the current setting as it is.
        if (!globalConfig.isViewability()) {
            MoPub.disableViewability(ExternalViewabilitySessionManager.ViewabilityVendor.ALL);
        }

        MoPub.setAdvancedBiddingEnabled(globalConfig.isBidding());
    }

    /**
     * The first wrapper receives the context, while the others receive a boxed true.
     */
    @Override
    void enableTestAds() {
        Boolean enable = true;
        if (facebookWrapper != null) {
            facebookWrapper.ecex("enableTestAds", mContext);
        }
        if (adMobWrapper != null) {
            adMobWrapper.ecex("enableTestAds", enable);
        }
        if (amazonWrapper != null) {
            amazonWrapper.ecex("enableTestAds", enable);
        }
        if (applovinWrapper != null) {
            applovinWrapper.ecex("enableTestAds", enable);
        }
        if (innerActiveWrapper != null) {
            innerActiveWrapper.ecex("enableTestAds", enable);
        }
        if (millennialWrapper != null) {
            millennialWrapper.ecex("enableTestAds", enable);
        }
    }

    /**
     * Wrappers are loaded and consent is pushed right after initializeSdk is called, without
     * waiting for its completion callback. That callback reaches the listener through
     * SdkInitListener.
     */
    @SuppressLint("CheckResult")
    @Override
    void initMoPub(InitializationListener listener) {
        SdkConfiguration configuration = new SdkConfiguration.Builder("YOUR_MOPUB_AD_UNIT_ID")
                .withAdvancedBidder(FacebookAdvancedBidder.class)
                .build();
        MoPub.initializeSdk(mContext, configuration, new SdkInitListener(listener));
        millennialWrapper = loadNetworkWrapper("com.mopub.mobileads.MillennialWrapper");
        applovinWrapper = loadNetworkWrapper("com.brivirel.advertiser.applovin.ApplovinWrapper");
        innerActiveWrapper = loadNetworkWrapper("com.mopub.mobileads.InnerActiveWrapper");
        amazonWrapper = loadNetworkWrapper("com.amazon.device.ads.AmazonWrapper");
        adMobWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.AdMobWrapper");
        facebookWrapper = loadNetworkWrapper("com.brivirel.ads.advertiser.FacebookWrapper");
        if (millennialWrapper != null) {
            millennialWrapper.ecex("init", mContext);
        }
        updateNetworksConsentStatus();

    }

    /**
     * Only two of the six wrappers receive updateConsent here.
     */
    @Override
    void updateNetworksConsentStatus() {
        if (millennialWrapper != null) {
            millennialWrapper.ecex("updateConsent");
        }
        if (innerActiveWrapper != null) {
            innerActiveWrapper.ecex("updateConsent");
        }
    }
}

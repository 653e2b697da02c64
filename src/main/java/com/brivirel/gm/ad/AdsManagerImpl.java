/*
 * Decides whether ads are enabled from purchase and premium flags, initialises the ad optimizer,
 * and gates interstitials through a set of blocking tags. In start it subscribes to session,
 * consent-dialog and banner-config streams through small consumer classes that call back into the
 * public handlers here. Those subscriptions share one CompositeDisposable, which onStop clears.
 * Any non-empty tag set pauses the InterstitialController, and only an empty set resumes it.
 * Changes to adsEnabled or bannerEnabled are posted as AdStatusChangedEvent so banner and native
 * helpers can react.
 */
package com.brivirel.gm.ad;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import com.brivirel.ads.AdsOptimizer;
import com.brivirel.ads.OptimizerConsentManager;
import com.brivirel.ads.advertiser.AdvertiserConfig;
import com.brivirel.ads.advertiser.AnalyticsTracker;
import com.brivirel.android.Platforms;
import com.brivirel.android.sessiontracker.SessionTracker;
import com.ads.config.banner.BannerConfig;
import com.mopub.common.privacy.ConsentDialogActivity;

import org.greenrobot.eventbus.EventBus;

import app.core.prefs.SleepPreferences;
import app.premium.PremiumPrefs;

import java.util.HashSet;

public class AdsManagerImpl implements AdsController {
    private boolean adsEnabled;
    private boolean bannerEnabled;
    /**
     * Static, so tags added through one instance are visible to every instance in the process.
     * Each tag is one reason to hold interstitials back, for example "consent" or a screen tag,
     * and duplicates collapse because it is a set.
     */
    private static HashSet<String> blockingTags = new HashSet<>();
    private io.reactivex.disposables.CompositeDisposable disposables;
    private Application application;
    private InterstitialController interstitialController;
    private PremiumPrefs settings;

    /**
     * Registers itself with the controller before start runs, because the controller's
     * showInterstitial calls back into isAdsEnabled.
     */
    public AdsManagerImpl(Application application, InterstitialController interstitialController, PremiumPrefs settings, SleepPreferences sleepPreferences) {
        adsEnabled = true;
        bannerEnabled = true;

        disposables = new io.reactivex.disposables.CompositeDisposable();

        this.application = application;
        this.interstitialController = interstitialController;
        this.settings = settings;

        interstitialController.setAdsController(this);
    }

    /**
     * True only when the emitted flag is true and the manager still wants consent; a null Boolean
     * throws during unboxing.
     */
    static boolean isConsentRequired(OptimizerConsentManager consentManager, Boolean value) {
        return value && consentManager.shouldShowConsent();
    }

    /**
     * Used by SuccessCodePredicate to filter banner-config updates; it unboxes, so a null code
     * throws.
     */
    static boolean isSuccessCode(Integer code) {
        return code.intValue() == 100;
    }

    /**
     * Reached only after ConsentRequiredPredicate has passed, so the dialog is requested only when
     * consent is still required.
     */
    static void showConsent(OptimizerConsentManager consentManager, Boolean value) {
        consentManager.showConsentDialogIfReady();
    }

    private void updateInterstitialEnabled() {
        interstitialController.setEnabled(blockingTags.size() == 0);
    }

    private void updateConsentEnabled() {
        interstitialController.setEnabled(blockingTags.size() == 0);
    }

    @Override
    public void start() {
        // Recomputed on every start: ads stay on only if neither remove-ads nor premium has been
        // bought. For example, premium true gives false here, and setPremium2(true) follows below.
        adsEnabled = !settings.isRemoveAdsPurchased() && !settings.isPremium();

        // Builds the advertiser tracking config from two remote config values and hands the same
        // object to both AnalyticsTracker and AdsOptimizer.init; init must run before the
        // getInstance() calls that follow.
        AdvertiserConfig.Builder builder = new AdvertiserConfig.Builder();
        builder.setAdjustAdClickToken(Platforms.INSTANCE.getConfigValue("adjust_ad_click_token"));
        builder.setAdjustAdImpressionToken(Platforms.INSTANCE.getConfigValue("adjust_ad_impression_token"));
        AdvertiserConfig config = builder.build();
        AnalyticsTracker.setConfig(config);
        AdsOptimizer.init(application.getApplicationContext(), Platforms.INSTANCE.getConfigValue("advertiser_config_url"), "ads/config.json", config);
        AdsOptimizer.getInstance().setLogLevel(-1);

        SessionTracker sessionTracker = SessionTracker.getInstance();

        // Consent-dialog results and session state codes arrive through these two subscriptions;
        // interstitialController.start() then subscribes the controller to session state as well.
        disposables.add(sessionTracker.getActivityEvents().subscribe(new ConsentDialogEventConsumer(this)));
        disposables.add(sessionTracker.getStateObservable().subscribe(new SessionEventConsumer(this, sessionTracker)));
        interstitialController.start();

        // Marks the interstitial helper as premium when ads are off; when ads are on, nothing is
        // set here.
        if (!adsEnabled) {
            interstitialController.setPremium2(true);
        }

        BannerConfig bannerConfig = AdsOptimizer.getInstance().getBannerConfig();
        // Only success-code emissions reach onBannerConfigChanged, delivered through the scheduler
        // from AndroidSchedulers.mainThread().
        disposables.add(bannerConfig.observeUpdates()
                .filter(SuccessCodePredicate.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new BannerConfigConsumer(this, bannerConfig))
                .subscribe());
    }

    /**
     * Routes session codes: 101 to onConsentFlowDone, 200 and 201 to the resume and pause hooks,
     * and 202 to onAppBackgrounded. Each handler receives the activity the tracker reports as
     * resumed, and other codes are ignored.
     */
    public void onSessionEvent(SessionTracker sessionTracker, Integer e) {
        switch (e) {
            case 101:
                onConsentFlowDone(sessionTracker.getResumedActivity());
                break;
            case 200:
                onActivityResumed(sessionTracker.getResumedActivity());
                break;
            case 201:
                onActivityPaused(sessionTracker.getResumedActivity());
                break;
            case 202:
                onAppBackgrounded();
                break;
            default:
                break;
        }
    }

    /**
     * Only events coming from ConsentDialogActivity count. Code 101 adds the consent block so
     * interstitials pause while the dialog is up; code 201 removes it and, if no other tag
     * remains, schedules the post-tutorial interstitial.
     */
    public void onConsentDialogResult(Pair<Integer, Activity> pair) {
        if (!(pair.second instanceof ConsentDialogActivity)) {
            return;
        }

        if (pair.first.intValue() == 101) {
            block("consent");
        } else if (pair.first.intValue() == 201) {
            unblock("consent");
            scheduleAdsAfterTutorial();
        }
    }

    public void onBannerConfigChanged(BannerConfig bannerConfig, Integer success) {
        // Posts only on an actual change: going from true to false posts once, and a repeated
        // false posts nothing.
        if (bannerEnabled != bannerConfig.isEnabled()) {
            bannerEnabled = bannerConfig.isEnabled();
            EventBus.getDefault().post(new AdStatusChangedEvent());
        }
    }

    public boolean isBlocked(String tag) {
        return blockingTags.contains(tag);
    }

    @Override
    public void checkConsent() {
        // Skipped for premium or remove-ads users and while the consent block is set. Otherwise it
        // subscribes to the consent subject on the io scheduler, keeps only values for which
        // consent is required, and shows the dialog on the main thread. Each call adds a new
        // subscription.
        OptimizerConsentManager consentManager = AdsOptimizer.getInstance().getConsentManager();
        if (!settings.isPremium() && !settings.isRemoveAdsPurchased()) {
            if (!isBlocked("consent")) {
                disposables.add(
                        consentManager.getConsentSubject()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                                .filter(new ConsentRequiredPredicate(consentManager))
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new ConsentManagerConsumer(consentManager))
                );
            }
        }
    }

    @Override
    public void showFullscreenAd(String placement) {
        if (isAdsEnabled()) {
            interstitialController.showInterstitial(placement);
        }
    }

    @Override
    public void setAdsEnabled(boolean enabled) {
        // Only a real change flips the helper's premium flag (premium = !enabled), re-applies
        // pause or resume from the tag set, and notifies listeners.
        if (adsEnabled != enabled) {
            adsEnabled = enabled;
            interstitialController.setPremium2(!enabled);
            updateConsentEnabled();
            EventBus.getDefault().post(new AdStatusChangedEvent());
        }
    }

    @Override
    public void onStop() {
        // clear() disposes the subscriptions but keeps the container usable, so a later start can
        // subscribe again.
        interstitialController.stop();
        disposables.clear();
    }

    /**
     * Queues the AdsAfterTutorial placement 500 ms later, only when nothing blocks; the controller
     * drops it if the session is not active when the message fires.
     */
    public void scheduleAdsAfterTutorial() {
        if (blockingTags.size() == 0) {
            interstitialController.scheduleShow("AdsAfterTutorial", 500);
        }
    }

    public void onAppBackgrounded() {

    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    /**
     * Re-applies pause or resume from the current tags, then schedules the post-tutorial
     * interstitial unless the consent manager still wants to show consent. In that case scheduling
     * is left to onConsentDialogResult when the dialog reports code 201.
     */
    public void onConsentFlowDone(Activity activity) {
        updateInterstitialEnabled();
        updateConsentEnabled();

        final OptimizerConsentManager consentManager = AdsOptimizer.getInstance().getConsentManager();
        if (!consentManager.shouldShowConsent()) {
            scheduleAdsAfterTutorial();
        }
    }

    @Override
    public void block(String tag) {
        // Adding is idempotent, but the pause is sent on every call, even when the tag is already
        // present.
        if (!blockingTags.contains(tag)) {
            blockingTags.add(tag);
        }
        interstitialController.setEnabled(false);
    }

    @Override
    public void unblock(String tag) {
        // Removes one tag, and resume happens only once the set is empty. For example, with {A, B}
        // blocked, unblocking A keeps interstitials paused until B is removed too.
        if (blockingTags.contains(tag)) {
            blockingTags.remove(tag);
        }
        if (blockingTags.size() == 0) {
            interstitialController.setEnabled(true);
        }
    }

    @Override
    public boolean canShowBanner() {
        // Banners need both the remote banner flag and the user-level ads flag; canShowNative uses
        // the same rule.
        return bannerEnabled && adsEnabled;
    }

    @Override
    public boolean canShowNative() {
        return bannerEnabled && adsEnabled;
    }

    @Override
    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    @Override
    public InterstitialController getInterstitialController() {
        return interstitialController;
    }

    @Override
    public void onStart(String tag) {
        // Coming to the front removes this screen's tag. onStart/onStop and
        // onScreenShown/onScreenHidden must be called with matching tags, or the set never
        // empties.
        unblock(tag);
    }

    @Override
    public void onStop(String tag) {
        block(tag);
    }

    @Override
    public void onScreenShown(String tag) {
        block(tag);
    }

    @Override
    public void onScreenHidden(String tag) {
        unblock(tag);
    }
}

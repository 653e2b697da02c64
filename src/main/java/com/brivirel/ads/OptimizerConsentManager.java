/*
 * Bridges MoPub's GDPR state to the app. It listens for MoPub region and consent changes and for
 * config codes of 100, and mirrors the state into IAB consent keys in the default
 * SharedPreferences. It loads MoPub's consent dialog when both the remote config and MoPub ask for
 * it. The first successful dialog load completes consentSubject with true, which later lets
 * showConsentDialogIfReady reload and show the dialog. Each preference save also tells the stub to
 * push consent to the network wrappers.
 */
package com.brivirel.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.annotation.Keep;

import com.ads.config.global.GlobalConfig;
import com.brivirel.ads.advertiser.ConsentEvent;
import com.mopub.common.MoPub;
import com.mopub.common.privacy.ConsentDialogListener;
import com.mopub.common.privacy.ConsentStatus;
import com.mopub.common.privacy.GdprRegionChangeListener;
import com.mopub.common.privacy.PersonalInfoManager;
import com.mopub.mobileads.MoPubErrorCode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class OptimizerConsentManager {

    private Context context;
    private PersonalInfoManager personalInfoManager;
    private OptimizerStub stub;

    /**
     * An AsyncSubject emits only after completion, so subscribers get true once the first dialog
     * loads. Any onNext calls after completion are dropped.
     */
    private io.reactivex.subjects.AsyncSubject<Boolean> consentSubject = io.reactivex.subjects.AsyncSubject.create();

    /**
     * Weak references, so registering here does not keep a listener alive. Cleared entries are
     * skipped during notification but remain in the list.
     */
    public List<WeakReference<GdprRegionChangeListener>> gdprListeners = new ArrayList<>();


    /**
     * Registers with MoPub for region and consent changes. It also rechecks the consent dialog on
     * the main thread for each config update with code 100.
     */
    OptimizerConsentManager(Context context, GlobalConfig globalConfig, OptimizerStub stub) {
        this.context = context;
        this.stub = stub;
        this.personalInfoManager = MoPub.getPersonalInformationManager();

        personalInfoManager.setGdprRegionChangeListener(new GdprRegionListener(this));
        personalInfoManager.subscribeConsentStatusChangeListener(new ConsentStatusListener(this));

        globalConfig
                .observeUpdates().filter(ConsentCodePredicate.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnNext(new ConsentCodeConsumer(this))
                .subscribe();
    }

    static boolean isAcceptedCode(Integer code) {
        return code == 100;
    }

    /**
     * A failed load is only traced and consentSubject stays empty, so a later code-100 update or
     * region change is what tries again.
     */
    private void showConsentDialogIfNeeded() {
        if (shouldShowConsent()) {
            AdsLog.traceInfo("OptimizedConsentManager", "shouldShowConsentDialog");
            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                @Override
                public void onConsentDialogLoaded() {
                    AdsLog.traceInfo("OptimizedConsentManager", "onConsentDialogLoaded");
                    consentSubject.onNext(true);
                    consentSubject.onComplete();
                }

                @Override
                public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {
                    AdsLog.traceInfo("OptimizedConsentManager", "onConsentDialogLoadFailed");
                }
            });
        } else {
            AdsLog.traceInfo("OptimizedConsentManager", "!shouldShowConsentDialog");
        }
    }

    /**
     * Static and null-safe: returns false when MoPub has no personal info manager.
     */
    @Keep
    public static boolean canCollectInformation() {
        PersonalInfoManager pim = MoPub.getPersonalInformationManager();
        return pim != null && pim.canCollectPersonalInformation();
    }

    /**
     * SubjectToGDPR gets "1", "0" or "-1". The consent string is removed only when MoPub says GDPR
     * does not apply, and is written when it applies or is unknown. apply() writes asynchronously,
     * after which the stub refreshes network consent.
     */
    private void saveIabConsentToPrefs() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean("IABConsent_CMPPresent", true);
        editor.putString("IABConsent_SubjectToGDPR", gdprAppliesForIAB());
        if (personalInfoManager.gdprApplies() == Boolean.FALSE) {
            editor.remove("IABConsent_ConsentString");
        } else {
            editor.putString("IABConsent_ConsentString", gdprConsentString());
        }
        editor.apply();
        stub.updateNetworksConsentStatus();
    }

    /**
     * Treats an unknown (null) answer, or a missing manager, as false.
     */
    @Keep
    public static boolean gdprApplies() {
        PersonalInfoManager manager = MoPub.getPersonalInformationManager();
        Boolean gdprApplies = manager != null ? manager.gdprApplies() : null;
        return gdprApplies == Boolean.TRUE;
    }

    /**
     * Chooses between two fixed consent strings based only on whether personal information may be
     * collected.
     */
    @Keep
    public static String gdprConsentString() {
        return canCollectInformation()
                ? "BOOJ64BOOJ64BAhABBENAY-AAAAQB7______b9_3__7v9uT7Kr_K7VfxiHGQr2hGVA8KBOAo"
                : "BOOJ64BOOJ7c2AhABBENAYAAAAAQCAAA";
    }

    public io.reactivex.Observable<Boolean> getConsentSubject() {
        return consentSubject;
    }

    /**
     * Acts on the second status argument. Preferences are saved on every change, but a
     * ConsentEvent is sent only for an explicit yes or no.
     */
    public void onConsentStatusChanged(ConsentStatus consentStatus, ConsentStatus consentStatus1, boolean b) {
        AdsLog.logInfoFormat("OptimizedConsentManager", "onConsentStatusChanged: %s", consentStatus1);
        saveIabConsentToPrefs();
        switch (consentStatus1) {
            case EXPLICIT_YES:
                ConsentEvent.create(context, true).send();
                break;
            case EXPLICIT_NO:
                ConsentEvent.create(context, false).send();
                break;
            default:
                break;
        }
    }

    /**
     * The code value is not used, because callers have already filtered it to 100.
     */
    public void onStatusCodeReceived(Integer code) {
        showConsentDialogIfNeeded();
    }

    /**
     * Notifies registered listeners first, then updates IAB preferences, then possibly loads the
     * dialog.
     */
    public void notifyGdprRegionChanged(boolean isGdprRegion) {
        AdsLog.logInfoFormat("OptimizedConsentManager", "onGdprRegionChanged: %s", isGdprRegion);
        for (WeakReference<GdprRegionChangeListener> ref : gdprListeners) {
            GdprRegionChangeListener listener = ref.get();
            if (listener != null) {
                listener.onGdprRegionChanged(isGdprRegion);
            }
        }
        saveIabConsentToPrefs();
        showConsentDialogIfNeeded();
    }

    /**
     * Returns true when a ready dialog was shown. It also returns true when a dialog was loaded
     * before (consentSubject has completed) and a new load has started, which shows the dialog on
     * success. Otherwise it returns false, for example before any successful load.
     */
    public boolean showConsentDialogIfReady() {
        if (personalInfoManager.isConsentDialogReady()) {
            return personalInfoManager.showConsentDialog();
        } else if (consentSubject.hasValue()) {
            personalInfoManager.loadConsentDialog(new ConsentDialogListener() {
                @Override
                public void onConsentDialogLoaded() {
                    personalInfoManager.showConsentDialog();
                }

                @Override
                public void onConsentDialogLoadFailed(MoPubErrorCode moPubErrorCode) {

                }
            });
            return true;
        }
        return false;
    }

    /**
     * Maps MoPub's three-state answer: TRUE gives "1", FALSE gives "0" and null gives "-1".
     */
    @Keep
    public String gdprAppliesForIAB() {
        Boolean gdprApplies = personalInfoManager.gdprApplies();
        if (gdprApplies == Boolean.TRUE) {
            return "1";
        } else if (gdprApplies == Boolean.FALSE) {
            return "0";
        }
        return "-1";
    }

    /**
     * Both the remote config and MoPub must agree. This reads the AdsOptimizer singleton, so init
     * must have run.
     */
    @Keep
    public boolean shouldShowConsent() {
        return AdsOptimizer.getInstance().getGlobalConfig().shouldShowConsent() && personalInfoManager.shouldShowConsentDialog();
    }
}

// Stand-in for MoPub's PersonalInfoManager (com.mopub.common.privacy): fixed state "GDPR does not apply,
// no consent dialog needed, nothing may be collected". No dialog is ever ready; a dialog load fails with
// NO_FILL on the main looper. The region and status never change, so the listeners are never called.
package com.mopub.common.privacy;

import android.os.Handler;
import android.os.Looper;

import com.mopub.mobileads.MoPubErrorCode;

public class PersonalInfoManager {

    public PersonalInfoManager() {
    }

    public boolean canCollectPersonalInformation() {
        return false;
    }

    /**
     * Never null here, unlike MoPub, whose gdprApplies() returns null while it does not yet know
     * whether GDPR applies.
     */
    public Boolean gdprApplies() {
        return Boolean.FALSE;
    }

    public boolean shouldShowConsentDialog() {
        return false;
    }

    public boolean isConsentDialogReady() {
        return false;
    }

    public void loadConsentDialog(final ConsentDialogListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentDialogLoadFailed(MoPubErrorCode.NO_FILL);
            }
        });
    }

    public boolean showConsentDialog() {
        return false;
    }

    public void setGdprRegionChangeListener(GdprRegionChangeListener listener) {
    }

    public void subscribeConsentStatusChangeListener(ConsentStatusChangeListener listener) {
    }
}

// Stand-in for MoPub's MoPub entry class (com.mopub.common): no ad network is contacted. initializeSdk
// reports "finished" on the main looper so the app proceeds; the privacy manager is always present.
package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mopub.common.privacy.PersonalInfoManager;

public class MoPub {

    public enum LocationAwareness {
        NORMAL, DISABLED
    }

    private static final PersonalInfoManager personalInfoManager = new PersonalInfoManager();

    private MoPub() {
    }

    public static void initializeSdk(Context context, SdkConfiguration configuration, final SdkInitializationListener listener) {
        // A null listener makes this do nothing here; MoPub's initializeSdk still initializes the
        // SDK and simply has no one to notify.
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }

    public static PersonalInfoManager getPersonalInformationManager() {
        return personalInfoManager;
    }

    public static boolean canCollectPersonalInformation() {
        return personalInfoManager.canCollectPersonalInformation();
    }

    // Nothing reads a location in the stand-in.
    public static void setLocationAwareness(LocationAwareness awareness) {
    }

    public static void disableViewability(ExternalViewabilitySessionManager.ViewabilityVendor vendor) {
    }

    public static void setAdvancedBiddingEnabled(boolean enabled) {
    }
}

// Stand-in for the Appboy (Braze) SDK's AppboyInAppMessageManager (com.appboy.ui.inappmessage): holds the app's listener;
// no in-app message ever reaches it.
package com.appboy.ui.inappmessage;

import com.appboy.ui.inappmessage.listeners.IInAppMessageManagerListener;

public class AppboyInAppMessageManager {
    private static AppboyInAppMessageManager instance;

    private IInAppMessageManagerListener customListener;

    private AppboyInAppMessageManager() {
    }

    public static synchronized AppboyInAppMessageManager getInstance() {
        if (instance == null) {
            instance = new AppboyInAppMessageManager();
        }
        return instance;
    }

    public void setCustomInAppMessageManagerListener(IInAppMessageManagerListener listener) {
        customListener = listener;
    }
}

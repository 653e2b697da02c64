// Stand-in for the Appboy (Braze) SDK's AppboyDefaultInAppMessageManagerListener (com.appboy.ui.inappmessage.listeners):
// by default a message is shown at once.
package com.appboy.ui.inappmessage.listeners;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.InAppMessageOperation;

public class AppboyDefaultInAppMessageManagerListener implements IInAppMessageManagerListener {

    @Override
    public InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage) {
        return InAppMessageOperation.DISPLAY_NOW;
    }
}

// Stand-in for the Appboy (Braze) SDK's IInAppMessageManagerListener (com.appboy.ui.inappmessage.listeners).
package com.appboy.ui.inappmessage.listeners;

import com.appboy.models.IInAppMessage;
import com.appboy.ui.inappmessage.InAppMessageOperation;

public interface IInAppMessageManagerListener {
    InAppMessageOperation beforeInAppMessageDisplayed(IInAppMessage inAppMessage);
}
